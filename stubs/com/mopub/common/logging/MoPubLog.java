// Stand-in for the MoPub SDK (com.mopub.common.logging.MoPubLog): the log level of SdkConfiguration; the stand-in logs
// nothing.
package com.mopub.common.logging;

public final class MoPubLog {

    private MoPubLog() {
    }

    public enum LogLevel {
        NONE
    }
}

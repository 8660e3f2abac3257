// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubErrorCode): why an ad could not be played.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    VIDEO_NOT_AVAILABLE
}

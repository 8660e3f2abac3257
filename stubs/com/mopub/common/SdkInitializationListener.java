// Stand-in for the MoPub SDK (com.mopub.common.SdkInitializationListener): told when initialisation has finished.
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}

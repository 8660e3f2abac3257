// Stand-in for the Facebook SDK core (com.facebook.FacebookSdk): initialising reads no app id and contacts nothing, it
// completes at once; the advertiser-id and app-events switches are accepted, and nothing is collected or logged.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public interface InitializeCallback {
        void onInitialized();
    }

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext, InitializeCallback callback) {
        callback.onInitialized();
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }
}

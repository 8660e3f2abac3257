// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubNative): no ad network here. Every request loads one NativeAd,
// delivered to the listener on the main thread; nothing arrives after destroy.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {

        void onNativeLoad(NativeAd nativeAd);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest() {
        mainHandler.post(() -> listener.onNativeLoad(new NativeAd()));
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}

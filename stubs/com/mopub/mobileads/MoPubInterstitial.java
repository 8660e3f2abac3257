// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubInterstitial): no ad network here. A load always succeeds;
// showing a loaded interstitial displays nothing and calls the listener in the SDK's order: shown, dismissed. After
// a show the interstitial must be loaded again, as with the SDK. Callbacks come on the main thread.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private InterstitialAdListener interstitialAdListener;

    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public InterstitialAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
    }

    public void load() {
        mainHandler.post(() -> {
            ready = true;
            if (interstitialAdListener != null) interstitialAdListener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * False, with no callback, when nothing is loaded.
     */
    public boolean show() {
        if (!ready) return false;
        ready = false;
        mainHandler.post(() -> {
            InterstitialAdListener listener = interstitialAdListener;
            if (listener == null) return;
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        ready = false;
        interstitialAdListener = null;
    }
}

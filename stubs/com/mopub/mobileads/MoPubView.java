// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubView): a banner place with no ad network behind it. loadAd
// fills it, on the main thread, with the same plain placeholder block as a native ad (see NativeAd), replacing the
// banner loaded before.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.nativeads.NativeAd;

public class MoPubView extends FrameLayout {

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        post(() -> {
            NativeAd ad = new NativeAd();
            View view = ad.createAdView(getContext(), this);
            ad.renderAdView(view);
            removeAllViews();
            addView(view);
        });
    }
}

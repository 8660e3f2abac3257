// Stand-in for the MoPub SDK (com.mopub.nativeads.NativeAd): a loaded native ad whose view is a plain placeholder, one
// solid blue-grey block with dark "Advertisement" text. createAdView makes the view, renderAdView fills it (also a
// view made earlier, for reuse).
package com.mopub.nativeads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAd {

    private static final int BACKGROUND_COLOR = 0xFFCFD8DC;

    private static final int TEXT_COLOR = 0xFF263238;

    public NativeAd() {
    }

    public View createAdView(Context context, ViewGroup parent) {
        TextView view = new TextView(context);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(BACKGROUND_COLOR);
        view.setTextColor(TEXT_COLOR);
        return view;
    }

    public void renderAdView(View view) {
        ((TextView) view).setText("Advertisement");
    }
}

package ru.fenridex.scpreader.monetization.ads.mopub

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.NativeAd
import javax.inject.Inject

/**
 * Loads the native ads that article lists show, once the MoPub SDK is initialized, and renders
 * them into the list's views.
 */
class ScpMopubNativeManager @Inject constructor(private val context: Context) {

    private val nativeAds = mutableListOf<NativeAd>()
    private var moPubNative: MoPubNative? = null

    /**
     * Called once the SDK is initialized; requests ads one after another until there are
     * NATIVE_ADS_COUNT of them.
     */
    fun activate() {
        if (moPubNative != null) return
        moPubNative = MoPubNative(context, NATIVE_AD_UNIT_ID, object : MoPubNative.MoPubNativeNetworkListener {
            override fun onNativeLoad(nativeAd: NativeAd) {
                nativeAds.add(nativeAd)
                if (nativeAds.size < NATIVE_ADS_COUNT) moPubNative?.makeRequest()
            }
        }).also { it.makeRequest() }
    }

    fun getNativeAds(): List<NativeAd> = nativeAds.toList()

    /**
     * Renders the ad into convertView when a recycled one is given, else into a new view.
     */
    fun getRenderedNativeAdsView(nativeAd: NativeAd, parent: ViewGroup, convertView: View?): View {
        val adView = convertView ?: nativeAd.createAdView(context, parent)
        nativeAd.renderAdView(adView)
        return adView
    }

    companion object {
        private const val NATIVE_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID"
        private const val NATIVE_ADS_COUNT = 3
    }
}

/*
 * Provides a base interstitial listener that implements every callback, logs loads, failures and
 * dismissals through Timber, and ignores clicks and shows. MopubHelper uses it as the default
 * listener and subclasses it to add work on dismissal.
 */
package ru.fenridex.scpreader.monetization.ads.mopub

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

import timber.log.Timber

open class ScpMoPubInterstitialListener : MoPubInterstitial.InterstitialAdListener {

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
        Timber.d("onInterstitialLoaded")
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode) {
        Timber.d("onInterstitialFailed: %s", errorCode)
    }

    /**
     * Subclasses call super here so the log line is kept.
     */
    override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
        Timber.d("onInterstitialDismissed")
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial) {}

    override fun onInterstitialShown(interstitial: MoPubInterstitial) {}
}

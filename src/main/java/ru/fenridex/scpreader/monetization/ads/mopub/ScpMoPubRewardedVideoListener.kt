/*
 * Provides a base rewarded-video listener that implements every MoPub callback, logs completion,
 * playback errors and load failures through Timber, and leaves the rest empty. It is open so
 * MopubHelper can override only the completion callback and call super first.
 */
package ru.fenridex.scpreader.monetization.ads.mopub

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener

import timber.log.Timber

open class ScpMoPubRewardedVideoListener : MoPubRewardedVideoListener {

    override fun onRewardedVideoLoadSuccess(adUnitId: String) {}

    override fun onRewardedVideoStarted(adUnitId: String) {}

    override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
        Timber.d("onRewardedVideoCompleted: $reward")
    }

    override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
        Timber.d("onRewardedVideoPlaybackError: $errorCode")
    }

    override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
        Timber.d("onRewardedVideoLoadFailure: $errorCode")
    }

    override fun onRewardedVideoClicked(adUnitId: String) {}

    /**
     * Closing the video does nothing here, so showRewardedVideo's onSuccess runs only from the
     * completion callback.
     */
    override fun onRewardedVideoClosed(adUnitId: String) {}

}

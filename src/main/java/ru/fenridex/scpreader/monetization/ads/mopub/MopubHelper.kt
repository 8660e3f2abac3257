/*
 * Wraps the MoPub SDK for the app's activities by forwarding lifecycle calls to MoPub and starting
 * the SDK from the first onCreate that finds it uninitialized. When initialization completes, it
 * marks the SDK as ready, activates the native ad manager, preloads a rewarded video and builds an
 * interstitial for the activity that is resumed at that moment. The context field holds that
 * activity between onResume and onPause. Both show methods attach a listener that runs the
 * caller's callback and then loads the next ad.
 */
package ru.fenridex.scpreader.monetization.ads.mopub

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.rxrelay2.BehaviorRelay
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.common.SdkConfiguration
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubRewardedVideos
import com.mopub.nativeads.NativeAd

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class MopubHelper @Inject constructor(private val scpMopubNativeManager: ScpMopubNativeManager) {

    /**
     * Set in onResume and cleared in onPause, so it is null whenever no activity is resumed.
     */
    private var context: Activity? = null
    private var moPubInterstitial: MoPubInterstitial? = null
    /**
     * Starts false and is only ever set to true; BehaviorRelay replays the latest value to each
     * new subscriber.
     */
    private val sdkInitialized = BehaviorRelay.createDefault(false)

    /**
     * LATEST backpressure keeps only the newest value, and observers receive it on the main
     * thread.
     */
    fun sdkInitialized(): Flowable<Boolean> = sdkInitialized.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())

    private fun setSdkInitialized() {
        sdkInitialized.accept(true)
    }

    fun getNativeAds(): List<NativeAd> = scpMopubNativeManager.getNativeAds()

    fun loadRewardedVideo() {
        // Loads only when nothing is cached for the unit, so repeated calls do not start duplicate
        // requests.
        if (!MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID")) {
            MoPubRewardedVideos.loadRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID")
        }
    }

    fun showRewardedVideo(onSuccess: () -> Unit) {
        // Replaces the global rewarded listener on every call, so only the most recent onSuccess
        // can fire.
        MoPubRewardedVideos.setRewardedVideoListener(object : ScpMoPubRewardedVideoListener() {
            override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
                super.onRewardedVideoCompleted(adUnitIds, reward)
                onSuccess.invoke()
                // Preloads the next video so the following showRewardedVideo call has an ad ready.
                loadRewardedVideo()
            }
        })
        MoPubRewardedVideos.showRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID")
    }

    fun isRewardedVideoLoaded() = MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID")

    fun showInterstitial(onCloseAction: () -> Unit) {
        // When moPubInterstitial is null (the SDK is not initialized, or no activity was resumed
        // at init), the elvis branch runs onCloseAction at once so callers still continue.
        moPubInterstitial?.run {
            // Replaces the logging-only default listener: dismissing the ad runs the callback and
            // then reloads the same interstitial.
            interstitialAdListener = object : ScpMoPubInterstitialListener() {
                override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
                    super.onInterstitialDismissed(interstitial)
                    onCloseAction.invoke()
                    interstitial.load()
                }
            }
            show()
        } ?: onCloseAction.invoke()
    }

    /**
     * Returns false when no interstitial has been created yet.
     */
    fun isInterstitialLoaded() = moPubInterstitial?.isReady ?: false

    fun onCreate(activity: AppCompatActivity) {
        // Starts initialization only while the SDK reports it is not initialized, but always
        // forwards onCreate.
        if (!MoPub.isSdkInitialized()) initAds(activity)
        MoPub.onCreate(activity)
    }

    fun onPause(activity: AppCompatActivity) {
        MoPub.onPause(activity)
        context = null
    }

    fun onStop(activity: AppCompatActivity) {
        MoPub.onStop(activity)
    }

    fun onResume(activity: AppCompatActivity) {
        MoPub.onResume(activity)
        context = activity
    }

    fun onStart(activity: AppCompatActivity) {
        MoPub.onStart(activity)
    }

    fun onRestart(activity: AppCompatActivity) {
        MoPub.onRestart(activity)
    }

    fun onDestroy(activity: AppCompatActivity) {
        // Releases the interstitial before forwarding the destroy call to MoPub.
        moPubInterstitial?.destroy()
        MoPub.onDestroy(activity)
    }

    fun onBackPressed(activity: AppCompatActivity) {
        MoPub.onBackPressed(activity)
    }

    private fun initAds(activity: AppCompatActivity) {
        val sdkConfiguration = SdkConfiguration.Builder("YOUR_SDK_AD_UNIT_ID")
                .withLegitimateInterestAllowed(false)
                .withLogLevel(MoPubLog.LogLevel.NONE)
                .build()
        // The callback runs asynchronously, usually after onResume has set context.
        MoPub.initializeSdk(activity, sdkConfiguration) {
            Timber.d("MoPub SDK initialized!")
            setSdkInitialized()
            scpMopubNativeManager.activate()
            loadRewardedVideo()
            // The interstitial is only created if an activity is resumed when the callback runs;
            // otherwise it stays null.
            context?.let {
                moPubInterstitial = MoPubInterstitial(it, "YOUR_INTERSTITIAL_AD_UNIT_ID").also {
                    // This default listener only logs until showInterstitial installs its own.
                    it.interstitialAdListener = ScpMoPubInterstitialListener()
                    it.load()
                }
            }
        }
    }
}

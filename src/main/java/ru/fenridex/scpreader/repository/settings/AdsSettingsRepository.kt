/*
 * Stores ad display state in SharedPreferences: whether the rewarded-video instruction was shown,
 * two timestamps, and the choice between banner and native ads. The time checks compare
 * System.currentTimeMillis() with a stored millisecond value. An interstitial is due once an hour
 * has passed since its stored time. A banner or native ad is due once the current time reaches its
 * stored time. All writes use apply(), so the new value can be read back at once while the disk
 * write happens asynchronously.
 */
package ru.fenridex.scpreader.repository.settings

import android.content.SharedPreferences
import javax.inject.Inject

class AdsSettingsRepository @Inject constructor(private val preferences: SharedPreferences) {

    fun isRewardedVideoInstructionShown() : Boolean {
        return preferences.getBoolean("REWARDED_VIDEO_INSTRUCTION_SHOWN", false)
    }

    fun setRewardedVideoInstructionShown(shown: Boolean = true) {
        val editor = preferences.edit()
        editor.putBoolean("REWARDED_VIDEO_INSTRUCTION_SHOWN", shown)
        editor.apply()
    }

    fun setLastTimeInterstitialShown(time: Long) {
        val editor = preferences.edit()
        editor.putLong("LAST_TIME_INTERSTITIAL_SHOWN", time)
        editor.apply()
    }

    fun getLastTimeInterstitialShown() : Long {
        // With nothing stored, the default is the current time, so a fresh install counts as just
        // shown and isTimeToShowInterstitial returns false for the first hour.
        return preferences.getLong("LAST_TIME_INTERSTITIAL_SHOWN", System.currentTimeMillis());
    }

    fun setLastTimeBannerOrNativeShown(time: Long) {
        val editor = preferences.edit()
        editor.putLong("LAST_TIME_BANNER_OR_NATIVE_SHOWN", time)
        editor.apply()
    }

    fun getLastTimeBannerOrNativeShown() : Long {
        // The default is also the current time here, read at the moment of the call.
        return preferences.getLong("LAST_TIME_BANNER_OR_NATIVE_SHOWN", System.currentTimeMillis());
    }

    fun isTimeToShowBannerOrNative(): Boolean {
        // The stored value acts as the earliest time to show rather than an elapsed-time base: for
        // example, stored 1000 with now 999 gives false, and now 1000 gives true; storing now plus
        // N ms delays the next show by N ms.
        return System.currentTimeMillis() >= getLastTimeBannerOrNativeShown()
    }

    fun setBannerInsteadOfNative(bannerInsteadOfNative: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("BANNER_INSTEAD_OF_NATIVE", bannerInsteadOfNative)
        editor.apply()
    }

    fun isBannerInsteadOfNative() : Boolean {
        // Banner is preferred until something stores false.
        return preferences.getBoolean("BANNER_INSTEAD_OF_NATIVE", true)
    }

    fun isTimeToShowInterstitial(): Boolean {
        // For example, stored 0 with now 3599999 gives false, and now 3600000 gives true.
        return System.currentTimeMillis() - getLastTimeInterstitialShown() >= DEFAULT_TIME_BETWEEN_INTERSTITIAL
    }


    companion object {
        // one hour in milliseconds
        private const val DEFAULT_TIME_BETWEEN_INTERSTITIAL = 3600000L
    }
}

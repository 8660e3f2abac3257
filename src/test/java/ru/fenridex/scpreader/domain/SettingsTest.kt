/*
 * Checks that settings act beyond their store. A language change is pushed to every observer of
 * the app settings. A theme index sets AppCompat's night mode. The first launch time starts the
 * ad-free period, and a stored first launch time in the future is moved back when the app starts
 * again. Settings are fetched from the "APP" scope on each use, so they follow a scope reset.
 */
package ru.fenridex.scpreader.domain

import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    /**
     * Looks the interactor up on every call, so after Toothpick.reset the instance from the new
     * scope is used.
     */
    private fun settings() = Toothpick.openScope("APP").getInstance(SettingsInteractor::class.java)

    @Test
    fun languageSetOnOneScreenReachesTheOthersAndStays() {
        // Emits the language now set, then one value per change.
        val languages = settings().appSettings().map { it.language }.test()
        waitUntil { languages.values() == listOf(Language.EN) }
        settings().language = Language.RU
        // The observer got the new value without subscribing again.
        waitUntil { languages.values() == listOf(Language.EN, Language.RU) }
        // The change is also kept in storage, read here without any observer.
        assertEquals(Language.RU, settings().getLanguage())
    }

    @Test
    fun themeIndexSetsTheNightMode() {
        // Night modes expected for theme indices 1, 2 and 0, in that order.
        val expected = listOf(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO,
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Each index is set and its night mode checked before the next one is set.
        listOf(1, 2, 0).forEachIndexed { i, theme ->
            settings().selectedTheme = theme
            assertEquals(expected[i], AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun firstLaunchTimeStartsTheNoAdsPeriodAndAFutureOneIsMovedBack() {
        val ads = { Toothpick.openScope("APP").getInstance(ScpAdsInteractor::class.java) }
        val now = System.currentTimeMillis()
        // The first launch time was set within the last minute, when the app started for this
        // test.
        assertTrue(now - settings().getFirstLaunchTime() in 0..60_000)
        // Just after the first launch the ad-free period is running.
        assertFalse(ads().isTimeToShowAds())

        // The device clock was set back: the stored time lies ahead, and the app starts again.
        settings().setFirstLaunchTime(now + 86_400_000)
        // The scope is reset so that onCreate builds new instances and runs the startup checks
        // again.
        Toothpick.reset()
        app.onCreate()
        // The stored time should now be about now minus the ad-free period. With a period P and a
        // stored time T = now − P, the value is 0; it may go down to -60000 for time spent in
        // between.
        val movedBack = now - settings().getFirstLaunchTime() - settings().getNoAdsInitialPeriod()
        assertTrue(movedBack in -60_000..0)
        // With the first launch moved back by a whole period, ads are due at once.
        assertTrue(ads().isTimeToShowAds())
    }
}

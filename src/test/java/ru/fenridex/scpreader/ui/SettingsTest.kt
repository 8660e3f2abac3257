/*
 * Robolectric tests of the settings screen, reached through the profile tab's settingsButton. Each
 * test works a control. It then waits until the value is written to the default SharedPreferences
 * under a fixed key and, where the screen shows it, until the view changes too.
 */
package ru.fenridex.scpreader.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import android.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.choosePopupRow
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.ui.fragment.settings.SettingsFragment
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    /**
     * A getter, so each use fetches the default preferences, the file the app is expected to write
     * to.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Opens the settings from the profile tab's toolbar button. */
    private fun openSettings(): View {
        val activity = startApp()
        waitUntil { activity.currentScreen() is MainFragment }
        val main = activity.currentScreen() as MainFragment
        // Setting selectedItemId selects the tab as a tap would, telling the navigation's
        // listener.
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menuProfile
        // Safe calls are used because the button only appears once the profile tab's view is
        // shown.
        waitUntil { main.view?.findViewById<View>(R.id.settingsButton)?.isShown == true }
        main.requireView().findViewById<View>(R.id.settingsButton).performClick()
        waitUntil { activity.currentScreen() is SettingsFragment }
        return activity.currentScreen()!!.requireView()
    }

    @Test
    fun theChosenLanguageIsStored() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.languageView).performClick()
        choosePopupRow("RU")
        // The language is stored as the string shown in the popup row, "RU".
        waitUntil { prefs.getString("LANGUAGE", null) == "RU" }
        assertEquals("Language changed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDesignSwitchesAreStoredAndTheChosenThemeIsAppliedAsNightMode() {
        val settings = openSettings()
        val preview = settings.findViewById<View>(R.id.itemArticle)
        // Each switch is clicked once and must then store false, with true as the read default, so
        // each is expected to start on and its preview view to hide.
        for ((switch, key, shown) in listOf(
            Triple(R.id.showImageSwitch, "ARTICLE_IMAGE_ENABLED", R.id.articleImageView),
            Triple(R.id.showTypeSwitch, "ARTICLE_TYPE_IMAGE_ENABLED", R.id.typeImageView),
            Triple(R.id.showButtonsSwitch, "ARTICLE_BUTTONS_ENABLED", R.id.buttonsView)
        )) {
            settings.findViewById<SwitchCompat>(switch).performClick()
            waitUntil { !prefs.getBoolean(key, true) && !preview.findViewById<View>(shown).isVisible }
        }

        settings.findViewById<View>(R.id.themeSelectorView).performClick()
        choosePopupRow("Dark")
        waitUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // "Dark" is stored as 1 and applied as MODE_NIGHT_YES.
        assertEquals(1, prefs.getInt("SELECTED_THEME", 0))
    }

    @Test
    fun theArticleTextSizeIsStoredAndShownInTheSample() {
        val settings = openSettings()
        val sample = settings.findViewById<TextView>(R.id.articleTextSampleTextView)
        waitUntil { sample.textSize > 0 }
        val normal = sample.textSize
        // Progress 150 is expected to store a multiplier of 2, so the sample should be twice its
        // normal size, within 0.5 px.
        settings.findViewById<SeekBar>(R.id.seekbarArticle).progress = 150
        waitUntil { prefs.getFloat("ARTICLE_TEXT_SIZE_MULTIPLIER", 1f) == 2f }
        assertEquals(normal * 2, sample.textSize, 0.5f)
    }

    @Test
    fun theNewArticlesSwitchIsStoredOnlyWithThePermission() {
        val settings = openSettings()
        val switch = settings.findViewById<SwitchCompat>(R.id.newArticlesNotificationsSwitch)
        switch.performClick()
        // Without the permission, the click leaves the switch off and writes no key at all.
        waitUntil { !switch.isChecked }
        assertFalse(prefs.contains("NEW_ARTICLES_NOTIFICATIONS_ENABLED"))

        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // With the permission, one click turns it on and stores true, and the next turns it off
        // and stores false.
        switch.performClick()
        waitUntil { switch.isChecked && prefs.getBoolean("NEW_ARTICLES_NOTIFICATIONS_ENABLED", false) }
        switch.performClick()
        waitUntil { !switch.isChecked && !prefs.getBoolean("NEW_ARTICLES_NOTIFICATIONS_ENABLED", true) }
    }
}

/*
 * Drives the ads settings screen as a user would and checks what each control changes. The banner
 * and native switches exclude each other. A rewarded video grants score and pushes the next ad
 * some hours ahead. Buying the monthly removal first asks for login and, once paid, turns ads off
 * for the stored user. Results are read back from the shared preferences, the stored user, toasts
 * and dialogs.
 */
package ru.fenridex.scpreader.monetization

import android.widget.CompoundButton
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.Screens.AdsSettingsScreen
import ru.fenridex.scpreader.ScpConstants.Social.GOOGLE
import ru.fenridex.scpreader.ui.fragment.settings.AdsSettingsFragment
import ru.fenridex.scpreader.shownDialog
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class AdsSettingsTest : MonetizationTest() {

    @Test
    fun bannerAndNativeInArticlesAreOneChoice() {
        // Opens the screen in a new MainActivity and takes its root view.
        val view = startApp().open<AdsSettingsFragment>(AdsSettingsScreen()).requireView()
        val banner = view.findViewById<CompoundButton>(R.id.adsInArticleBannerSwitch)
        // The banner is on when no preference has been saved.
        assertTrue(banner.isChecked)
        // Turning native on must turn the banner off.
        view.findViewById<CompoundButton>(R.id.adsInArticleNativeSwitch).performClick()
        waitUntil { !banner.isChecked }
        // The choice is saved under BANNER_INSTEAD_OF_NATIVE; true is the default read when
        // nothing is stored.
        assertFalse(prefs.getBoolean("BANNER_INSTEAD_OF_NATIVE", true))
    }

    @Test
    fun rewardedVideoRemovesAdsForHoursAndEarnsScore() {
        // Login comes first: the reward is credited as score to a stored user.
        login()
        val start = System.currentTimeMillis()
        val button = startApp().open<AdsSettingsFragment>(AdsSettingsScreen()).requireView()
            .findViewById<TextView>(R.id.removeAdsForFree)
        assertEquals("Remove ads for 4 hours for free", button.text)
        button.performClick()
        val instruction = shownDialog() as MaterialDialog
        assertTrue("Watch a video" in instruction.view.shownTexts())
        // The positive button starts the video; the reward follows once it ends.
        instruction.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "You earned 25 points" }
        // The stored user already holds the score after the 25-point reward.
        assertEquals(1825, storedUser()!!.score)
        // The last ad time is set at least four hours after start, so banners and natives wait
        // until then.
        assertTrue(prefs.getLong("LAST_TIME_BANNER_OR_NATIVE_SHOWN", 0) >= start + 4 * 3600_000)
    }

    @Test
    fun removingAdsForAMonthAsksForLoginFirst() {
        val view = startApp().open<AdsSettingsFragment>(AdsSettingsScreen()).requireView()
        val button = view.findViewById<TextView>(R.id.removeAdsForMonth)
        // Waits for the button to be shown before its text is read.
        waitUntil { button.isShown }
        assertEquals("Remove ads for 1 month(s) for $1.99", button.text)
        button.performClick()
        waitUntil { shownDialog() != null }
        // Without login the purchase only brings up this dialog.
        assertTrue("Log in to use this feature" in (shownDialog() as MaterialDialog).view.shownTexts())
        // Closed so the next dialog check does not find this one.
        shownDialog()!!.dismiss()

        // A Google login, so the purchase can be tied to a user.
        login(GOOGLE, "ads-buyer")
        BillingClient.setPaidForTesting(true)
        try {
            button.performClick()
            waitUntil { view.findViewById<TextView>(R.id.adsRemovedTextView).isShown }
            // The stored user now has ads turned off.
            assertTrue(storedUser()!!.adsDisabled)
        } finally {
            // Reset in finally, so the paid setting does not carry into later tests even when an
            // assertion fails.
            BillingClient.setPaidForTesting(false)
        }
    }
}

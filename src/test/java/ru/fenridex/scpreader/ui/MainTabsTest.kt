/*
 * Checks the main screen's bottom tabs and the privacy dialog. openTab returns the fragment a tab
 * shows, so the first test checks each tab's screen type and, with assertSame, that returning to a
 * tab gives back the same instance. The second test starts without stored consent, accepts the
 * dialog and expects PERSONAL_DATA_ACCEPTED to be written.
 */
package ru.fenridex.scpreader.ui

import android.preference.PreferenceManager
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.shownDialog
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.ui.fragment.article.RandomArticleFragment
import ru.fenridex.scpreader.ui.fragment.category.CategoriesFragment
import ru.fenridex.scpreader.ui.fragment.category.CategoryArticlesFragment
import ru.fenridex.scpreader.ui.fragment.category.SavedFragment
import ru.fenridex.scpreader.ui.fragment.user.ProfileFragment
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainTabsTest : AppTest() {

    @Test
    fun tabsSwitchAndKeepTheirScreens() {
        val activity = startApp()
        val categories = activity.openTab(R.id.menuCategories)
        assertTrue(categories is CategoriesFragment)
        assertTrue(activity.openTab(R.id.menuSaved) is SavedFragment)
        val rated = activity.openTab(R.id.menuRated) as CategoryArticlesFragment
        // The rated tab's header text appears after it has loaded.
        waitUntil { "Most rated" in rated.requireView().shownTexts() }
        assertTrue(activity.openTab(R.id.menuProfile) is ProfileFragment)
        // Switching back gives the same fragment, not a new one.
        assertSame(categories, activity.openTab(R.id.menuCategories))
        assertTrue(activity.openTab(R.id.menuRandom) is RandomArticleFragment)
        // consent was given before, so no privacy dialog
        assertNull(shownDialog())
    }

    @Test
    fun privacyDialogAsksOnceForConsentAndStoresIt() {
        startApp(personalDataAccepted = false)
        // Without consent the dialog shows on start by itself.
        waitUntil { shownDialog() != null }
        val dialog = shownDialog() as MaterialDialog
        assertTrue("Attention" in dialog.window!!.decorView.shownTexts())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Accepting closes the dialog.
        waitUntil { shownDialog() == null }
        // The default of false makes this fail if the consent was never stored.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PERSONAL_DATA_ACCEPTED", false))
    }
}

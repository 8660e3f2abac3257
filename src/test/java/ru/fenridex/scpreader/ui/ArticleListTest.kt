/*
 * Exercises the article lists against the local API server: the rated tab's first page and its
 * paging, the recent list opened through the notification extra, offline mode with nothing stored,
 * and the row buttons for read, favourite, save and delete. Each test starts the app through
 * AppTest, finds the list's RecyclerView and polls with waitUntil, because loading finishes after
 * the call that started it. The private helpers unwrap adapter items into ArticleToLangViewModel
 * so the assertions read titles and flags. Settings are changed in the "APP" Toothpick scope
 * before startApp, so the first load already uses them.
 */
package ru.fenridex.scpreader.ui

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.items
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.row
import ru.fenridex.scpreader.shownDialog
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.fenridex.scpreader.ui.fragment.article.ArticleFragment
import ru.fenridex.scpreader.ui.fragment.category.CategoryArticlesFragment
import ru.fenridex.scpreader.ui.fragment.user.ProfileFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class ArticleListTest : AppTest() {

    /**
     * Unwraps every adapter item; the cast throws if the list holds any item other than an
     * ArticleToLangViewModelWrapper, so use it only on article lists.
     */
    private fun RecyclerView.articles(): List<ArticleToLangViewModel> =
        items().map { (it as ArticleToLangViewModelWrapper).articleToLangViewModel }

    /**
     * Opens the rated tab and returns its list once the six rows of the English server data have
     * arrived; tests with other data must wait on their own count instead.
     */
    private fun MainActivity.ratedList(): RecyclerView {
        val list = openTab(R.id.menuRated).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.items().size == 6 }
        return list
    }

    /**
     * Gives the snackbar's text only while it is shown, else null, so a null result means the
     * snackbar has gone.
     */
    private fun MainActivity.snackbarText(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun ratedListShowsTheServersFirstPageByRating() {
        val list = startApp().ratedList()
        // The server returns the list ordered by rating; only the first three rows are compared.
        assertEquals(
            listOf("Object 210: Lantern of Late Trains", "Object 102: Cartographer's Ink", "Object 101: The Humming Kettle"),
            list.articles().take(3).map { it.title }
        )
    }

    @Test
    fun theRatedListLoadsItsNextPageAtTheEndUntilAnIncompleteOne() {
        // data.json's 21 German filler articles: a page of 20 and one of 1
        Toothpick.openScope("APP").getInstance(SettingsInteractor::class.java).language = ScpConstants.Language.DE
        // Opened directly rather than through ratedList, whose wait for six rows would never end
        // with the German data's full page of 20.
        val list = startApp().openTab(R.id.menuRated).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.items().size == 20 }
        // Scrolling to the last row of the full page asks for the next one; the reply holds 1 row,
        // fewer than a page, so it is taken as the end.
        list.scrollToPosition(19)
        waitUntil { list.items().size == 21 }
        assertEquals("Fundstück 1", list.articles().last().title)
        // Reaching the new end at position 20 must not ask the server for more, because the short
        // page ended the paging.
        assertTrue(sendsNoRequest { list.scrollToPosition(20) })
    }

    @Test
    fun theNewArticlesNotificationOpensTheRecentList() {
        // The extra names the screen to navigate to, as the notification's intent does.
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_NAVIGATE_TO, "CategoryArticlesScreen")
        val activity = startApp(intent = intent)
        waitUntil { activity.currentScreen() is CategoryArticlesFragment }
        val screen = activity.currentScreen()!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.items().size == 6 }
        // The first and last rows show the recent list's order as the server gives it.
        assertEquals("Object 330: The Glass Orchard", list.articles().first().title)
        assertEquals("Object 101: The Humming Kettle", list.articles().last().title)
        assertTrue("Most recent" in screen.shownTexts())
    }

    @Test
    fun offlineModeWithNothingStoredOffersToSwitchItOff() {
        Toothpick.openScope("APP").getInstance(SettingsInteractor::class.java).setOfflineModeEnabled(true)
        val tab = startApp().openTab(R.id.menuRated)
        waitUntil { shownDialog() != null }
        // An empty offline list shows a toast and disables pull to refresh.
        assertEquals("There are no saved articles in this list", ShadowToast.getTextOfLatestToast())
        assertFalse(tab.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled)
        val dialog = shownDialog() as MaterialDialog
        val offline = dialog.findViewById<CheckBox>(R.id.offlineCheckBox)
        assertTrue(offline.isChecked)
        // Unchecking the box changes the dialog's explanation at once, before anything is
        // confirmed.
        offline.performClick()
        assertTrue("All articles of this list are loaded from the network" in dialog.window!!.decorView.shownTexts())
        // Confirming reloads the list from the network; the default of true in the check below
        // makes it fail if the setting was never written.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.items().size == 6 }
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("OFFLINE_MODE_ENABLED", true))
    }

    @Test
    fun readAndFavouriteNeedLogin() {
        val activity = startApp()
        val list = activity.ratedList()
        // Logged out, the favourite tap changes nothing and only shows the login snackbar.
        list.row(0).findViewById<View>(R.id.favoriteButton).performClick()
        waitUntil { activity.snackbarText() == "Log in to use this feature" }
        // the snackbar goes after its time, then reading asks for login the same way
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(null, activity.snackbarText())
        list.row(0).findViewById<View>(R.id.readButton).performClick()
        waitUntil { activity.snackbarText() == "Log in to use this feature" }
        // The snackbar's action leads to the profile screen.
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        waitUntil { activity.currentScreen() is ProfileFragment }
        // Neither tap changed the row's flags.
        assertFalse(list.articles()[0].isFavorite || list.articles()[0].isRead)
    }

    @Test
    fun itemActionsMarkSaveDeleteAndOpen() {
        val activity = startApp()
        // Logged in before the list opens, so the row buttons act instead of asking for login.
        login()
        val list = activity.ratedList()
        val first = { list.articles()[0] }
        list.row(0).findViewById<View>(R.id.readButton).performClick()
        waitUntil { first().isRead }
        // A second tap on read clears the mark again.
        list.row(0).findViewById<View>(R.id.readButton).performClick()
        waitUntil { !first().isRead }
        list.row(0).findViewById<View>(R.id.favoriteButton).performClick()
        waitUntil { first().isFavorite }
        list.row(0).findViewById<View>(R.id.saveButton).performClick()
        waitUntil { first().isSaved }
        // A second tap on save of a saved article asks to delete it instead of toggling at once.
        list.row(0).findViewById<View>(R.id.saveButton).performClick()
        waitUntil { shownDialog() != null }
        val dialog = shownDialog() as MaterialDialog
        assertTrue("Delete article?" in dialog.window!!.decorView.shownTexts())
        assertEquals(app.getString(R.string.delete), dialog.getActionButton(WhichButton.POSITIVE).text.toString())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { !first().isSaved }
        // A tap on the row itself, not on a button, opens the article.
        list.row(0).performClick()
        waitUntil { activity.currentScreen() is ArticleFragment }
    }
}

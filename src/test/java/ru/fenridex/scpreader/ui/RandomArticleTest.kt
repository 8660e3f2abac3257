/*
 * Checks the random tab: choosing it opens an article from the server, and after Back the tab's
 * reload button opens another. With the server stopped the request fails, a toast reports it, and
 * reload works once the server runs again on the same port. The helpers switch the bottom
 * navigation directly and find the reload button among the MainFragment's child fragments.
 */
package ru.fenridex.scpreader.ui

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.fragment.article.ArticleFragment
import ru.fenridex.scpreader.ui.fragment.article.RandomArticleFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class RandomArticleTest : AppTest() {

    /**
     * The titles in the server data; the random pick may be any of them, so checks test membership
     * only.
     */
    private val titles = setOf(
        "Object 101: The Humming Kettle", "Object 102: Cartographer's Ink", "Object 103: The Polite Staircase",
        "Object 210: Lantern of Late Trains", "Object 215: Library Moths", "Object 330: The Glass Orchard"
    )

    private fun MainActivity.openRandomTab(): MainFragment {
        waitUntil { currentScreen() is MainFragment }
        val main = currentScreen() as MainFragment
        // Setting selectedItemId selects the tab as a tap would.
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menuRandom
        return main
    }

    private fun MainActivity.articleTitle() =
        (currentScreen() as? ArticleFragment)?.view?.findViewById<Toolbar>(R.id.toolbar)?.title?.toString()

    /**
     * Throws unless exactly one RandomArticleFragment is among the main screen's children.
     */
    private fun MainFragment.reloadButton(): View =
        childFragmentManager.fragments.single { it is RandomArticleFragment }.requireView().findViewById(R.id.reloadRandomArticleButton)

    @Test
    fun theRandomTabOpensAnArticleFromTheServerAndAgainOnReload() {
        val activity = startApp()
        val main = activity.openRandomTab()
        waitUntil { activity.articleTitle() in titles }

        // Back from the article returns to the main screen, with the random tab still the shown
        // one.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentScreen() is MainFragment && main.reloadButton().isShown }
        assertTrue(main.childFragmentManager.fragments.single { !it.isHidden } is RandomArticleFragment)
        main.reloadButton().performClick()
        waitUntil { activity.articleTitle() in titles }
    }

    @Test
    fun aFailedRequestShowsTheErrorAndOffersTheReload() {
        val activity = startApp()
        waitUntil { activity.currentScreen() is MainFragment }
        // The port is kept so the server can restart at the address the app already uses.
        val port = api.baseUrl.substringAfterLast(':').toInt()
        // Stopped only after the main screen is up, so the random request is the one that fails.
        api.server.stop()
        val main = activity.openRandomTab()
        try {
            waitUntil { main.reloadButton().isVisible }
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"))
        } finally {
            // Restarted in finally, even if the checks fail, so the reload below finds a running
            // server.
            api.server.start(port)
        }
        main.reloadButton().performClick()
        waitUntil { activity.articleTitle() in titles }
    }
}

/*
 * Opens single articles from the local API server and checks how their parts are shown: each part
 * type, a spoiler opening and closing, a link to another article, tabs, the image viewer, language
 * switching, and marking as read at the end. openArticle navigates through the Router of the "APP"
 * scope once the main screen is up, then waits for the toolbar title and a non-empty adapter.
 * rendered binds a fresh view holder for every position, so text outside the visible area can be
 * checked too. Side effects are read from the shown-articles counter in the default preferences
 * file and from Room DAOs queried off the main thread.
 */
package ru.fenridex.scpreader.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Base64
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.choosePopupRow
import ru.fenridex.scpreader.ScpConstants.Screens
import ru.fenridex.scpreader.ScpConstants.TextType.BLOCKQUOTE
import ru.fenridex.scpreader.ScpConstants.TextType.HR
import ru.fenridex.scpreader.ScpConstants.TextType.IMAGE
import ru.fenridex.scpreader.ScpConstants.TextType.SPOILER
import ru.fenridex.scpreader.ScpConstants.TextType.TABLE
import ru.fenridex.scpreader.ScpConstants.TextType.TEXT
import ru.fenridex.scpreader.db.dao.UserDao
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.fragment.article.ArticleFragment
import ru.fenridex.scpreader.ui.fragment.image.ImageFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.waitUntil
import ru.terrakok.cicerone.Router
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class ArticleTest : AppTest() {

    private fun <T> inApp(type: Class<T>): T = Toothpick.openScope("APP").getInstance(type)

    /** Reads the app's database off the main thread, as Room requires. */
    private fun <T : Any> stored(query: () -> T?): T? = Single.fromCallable { listOfNotNull(query()) }.subscribeOn(Schedulers.io()).blockingGet().firstOrNull()

    /**
     * Waits for the main screen first so the article opens over it; the title alone is not enough,
     * as the toolbar can show before the parts arrive, hence the item count check.
     */
    private fun openArticle(urlRelative: String, title: String): MainActivity {
        val activity = startApp()
        waitUntil { activity.currentScreen() is MainFragment }
        inApp(Router::class.java).navigateTo(Screens.ArticleScreen(urlRelative, "en"))
        waitUntil { activity.title() == title && activity.list().adapter!!.itemCount > 0 }
        return activity
    }

    private fun MainActivity.title() =
        (currentScreen() as? ArticleFragment)?.view?.findViewById<Toolbar>(R.id.toolbar)?.title?.toString()

    private fun MainActivity.list() = currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** Every item of the article as its delegate draws it, laid out or not. */
    private fun MainActivity.rendered(): List<View> {
        val list = list()
        val adapter = list.adapter!!
        // Creating and binding holders directly skips layout, so every position gets a view,
        // visible or not; these views are not attached to the list.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    /**
     * Collects texts depth first; views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts().asSequence() }.toList()
        else -> emptyList()
    }

    /**
     * Texts of all parts joined by newlines, so one check can span neighbouring text views, as the
     * spoiler check does.
     */
    private fun MainActivity.shownText() = rendered().flatMap { it.texts() }.joinToString("\n")

    /**
     * Reads the counter from the app's default preferences file, giving 0 when it was never
     * written.
     */
    private fun articlesShown() = app.getSharedPreferences(app.packageName + "_preferences", 0).getInt("ARTICLES_SHOWN_COUNT", 0)

    @Test
    fun anArticleShowsEachPartTypeAndItsSpoilerOpensAndCloses() {
        val activity = openArticle("/object-101", "Object 101: The Humming Kettle")
        // The first item is not a TextPartViewModel and maps to null; the rest give the part types
        // in article order.
        val items = (activity.list().adapter as ListDelegationAdapter<List<MyListItem>>).items!!
        assertEquals(listOf(null, TEXT, IMAGE, TEXT, TEXT, SPOILER, HR, TABLE, BLOCKQUOTE, TEXT, BLOCKQUOTE),
            items.map { (it as? TextPartViewModel)?.textPart?.type })
        val views = activity.rendered()
        val text = activity.shownText()
        assertTrue(text, text.startsWith("Object 101: The Humming Kettle\nObject class: Safe"))
        assertTrue(text, "Object 101 on its shelf in storage room 4" in text)
        assertTrue(text, "It is the only kettle in the building" in text)
        // The table is drawn in a WebView; Robolectric's shadow keeps the data last loaded into
        // it, which is Base64 and decoded with the MIME decoder.
        val table = shadowOf(views.firstNotNullOf { it.findViewById<WebView?>(R.id.webView) }).lastLoadData.data
        assertTrue(String(Base64.getMimeDecoder().decode(table)).contains("<td>41 s</td>"))
        // Opening the article counted it once.
        assertEquals(1, articlesShown())

        // The closed spoiler is a single view whose texts include its "+" title, and its hidden
        // text is not shown yet.
        val spoiler = views.single { "+ Open listening log" in it.texts() }
        assertTrue("Session 3:" !in text)
        spoiler.performClick()
        waitUntil { "Session 3:" in activity.shownText() }
        // When open, the title turns to "-" and the hidden text follows right after it.
        assertTrue(activity.shownText().contains("- Close listening log\nSession 3: The tune lasted 41 seconds."))
        activity.rendered().single { "- Close listening log" in it.texts() }.performClick()
        waitUntil { "Session 3:" !in activity.shownText() }
        // Opening and closing the spoiler does not count the article again.
        assertEquals(1, articlesShown())
    }

    @Test
    fun aLinkOpensTheLinkedArticleWhoseTabsSwitch() {
        val activity = openArticle("/object-101", "Object 101: The Humming Kettle")
        val linkText = activity.rendered().map { it.findViewById<TextView?>(R.id.textTextView) }
            .single { it != null && "See also Object 102" in it.text }!!
        val spanned = linkText.text as Spanned
        // Calls the link's ClickableSpan directly, as a tap on it would.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(linkText)
        waitUntil { activity.title() == "Object 102: Cartographer's Ink" && activity.list().adapter!!.itemCount > 0 }
        // The linked article is counted as a second one shown.
        assertEquals(2, articlesShown())

        assertTrue("A short lane with six houses" in activity.shownText())
        val tabs = activity.rendered().firstNotNullOf { it.findViewById<TabLayout?>(R.id.tabLayout) }
        assertEquals(listOf("Map 12", "Map 31"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Selecting the second tab swaps the tab body text, while the text after the tabs stays.
        tabs.getTabAt(1)!!.select()
        waitUntil { "A bridge over a river" in activity.shownText() }
        assertTrue("A short lane with six houses" !in activity.shownText())
        assertTrue("Photograph it before it dries." in activity.shownText())
    }

    @Test
    fun anImageOpensTheImageViewer() {
        val activity = openArticle("/object-215", "Object 215: Library Moths")
        activity.rendered().firstNotNullOf { it.findViewById<View?>(R.id.imageView) }.performClick()
        waitUntil { activity.currentScreen() is ImageFragment }
        // The viewer gets the image's address in its arguments under KEY_IMAGE_URL.
        assertEquals("https://files.example/images/object-215.png",
            activity.currentScreen()!!.requireArguments().getString("KEY_IMAGE_URL"))
    }

    @Test
    fun theLanguageSwitchShowsTheArticleInTheChosenLanguage() {
        val activity = openArticle("/object-103", "Object 103: The Polite Staircase")
        (activity.currentScreen() as ArticleFragment).langChooseButton.performClick()
        // Picks the "RU" row of the language popup that the button opened.
        choosePopupRow("RU")
        waitUntil { activity.title() == "Объект 103: Вежливая лестница" }
        assertTrue("Деревянная лестница из двенадцати ступеней" in activity.shownText())
    }

    @Test
    fun reachingTheEndMarksTheArticleReadForALoggedInUser() {
        login()
        val activity = openArticle("/object-101", "Object 101: The Humming Kettle")
        // The read mark is looked up in the local table for this article-to-lang id.
        val isRead = { stored { inApp(ReadArticleDao::class.java).getServerIdByArticleToLangId(11) } != null }
        // Before scrolling, the mark must not appear within the short wait; runCatching turns
        // waitUntil's failure into the expected result.
        assertTrue(runCatching { waitUntil(1_000) { isRead() } }.isFailure)
        // Reaching the last item is what marks the article read.
        activity.list().scrollToPosition(activity.list().adapter!!.itemCount - 1)
        // Both the read record and the new user score must be stored before the wait ends.
        waitUntil { isRead() && stored { inApp(UserDao::class.java).getUserScoreById(1) } == 1810 }
    }

    @Test
    fun reachingTheEndLoggedOutMarksNothing() {
        val activity = openArticle("/object-103", "Object 103: The Polite Staircase")
        activity.list().scrollToPosition(activity.list().adapter!!.itemCount - 1)
        // Logged out, no local read record appears within the short wait even after the end is
        // reached.
        assertTrue(runCatching { waitUntil(1_000) { stored { inApp(ReadArticleDao::class.java).getLocalIdByArticleToLangId(31) } != null } }.isFailure)
    }
}

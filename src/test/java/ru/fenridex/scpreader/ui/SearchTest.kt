/*
 * Robolectric tests of the search screen. openSearch reaches SearchFragment through the first row
 * of the categories list. The MainActivity extensions then type into searchEditText and read the
 * titles held by the result list's adapter. They look up currentScreen on each call, so they only
 * reach the search view after openSearch has returned.
 */
package ru.fenridex.scpreader.ui

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.ui.fragment.search.SearchFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {

    /** Opens search from the categories tab's search row. */
    private fun openSearch(): MainActivity {
        val activity = startApp()
        waitUntil { activity.currentScreen() is MainFragment }
        // single() throws unless the categories tab is MainFragment's only child fragment.
        val categories = (activity.currentScreen() as MainFragment).childFragmentManager.fragments.single()
        val list = categories.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 gets a view holder only once the list is laid out with data, which the !! below
        // needs; StartTest expects it to be the search row.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { activity.currentScreen() is SearchFragment }
        return activity
    }

    private fun MainActivity.view() = currentScreen()!!.requireView()

    private fun MainActivity.search(query: String) = view().findViewById<EditText>(R.id.searchEditText).setText(query)

    /**
     * A null item list counts as no results, and any item that is not an
     * ArticleToLangViewModelWrapper throws ClassCastException.
     */
    private fun MainActivity.found(): List<String> =
        (view().findViewById<RecyclerView>(R.id.recyclerView).adapter as ListDelegationAdapter<List<MyListItem>>)
            .items.orEmpty().map { (it as ArticleToLangViewModelWrapper).articleToLangViewModel.title }

    @Test
    fun aTooShortQueryShowsTheHintAndIsNotSent() {
        val activity = openSearch()
        activity.search("Obj")
        val hint = activity.view().findViewById<TextView>(R.id.searchTooltipTextView)
        // "Obj" has 3 characters, one short of the 4 the hint asks for.
        waitUntil { hint.isVisible && hint.text == "Type at least 4 characters to search" }
        // Sent, it would list the six matches by now.
        assertTrue(runCatching { waitUntil(2_000) { activity.found().isNotEmpty() } }.isFailure)
    }

    @Test
    fun aQueryListsItsMatchesAndANewQueryReplacesThem() {
        val activity = openSearch()
        activity.search("kettle")
        // Comparing with a one-element list also proves that nothing else matched "kettle".
        waitUntil { activity.found() == listOf("Object 101: The Humming Kettle") }
        assertFalse(activity.view().findViewById<TextView>(R.id.searchTooltipTextView).isVisible)

        activity.search("object")
        // Six, not seven, shows that the kettle result was replaced rather than kept ahead of the
        // new matches.
        waitUntil { activity.found().size == 6 }
        assertEquals("Object 101: The Humming Kettle", activity.found().first())
        assertEquals("Object 330: The Glass Orchard", activity.found().last())
    }

    @Test
    fun theNextPageLoadsAtTheEndUntilAnIncompleteOne() {
        // data.json's 21 German filler articles: a page of 20 and one of 1
        Toothpick.openScope("APP").getInstance(SettingsInteractor::class.java).language = ScpConstants.Language.DE
        val activity = openSearch()
        activity.search("fundstück")
        waitUntil { activity.found().size == 20 }
        val list = activity.view().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling to index 19, the last row of the first 20, is what loads the next page.
        list.scrollToPosition(19)
        waitUntil { activity.found().size == 21 }
        assertEquals("Fundstück 9", activity.found().last())
        // The 1-row page is shorter than 20, so reaching its end at index 20 must send no request.
        assertTrue(sendsNoRequest { list.scrollToPosition(20) })
    }
}

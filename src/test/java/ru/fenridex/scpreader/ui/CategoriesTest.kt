/*
 * Checks the categories tab: choosing a series opens a list of only that series' articles, and the
 * search entry at the top opens search. Rows are found by their view model in the adapter and
 * clicked through row, with waitUntil covering the loads that finish later.
 */
package ru.fenridex.scpreader.ui

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.items
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.row
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.ui.adapter.viewmodel.SearchViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.fenridex.scpreader.ui.fragment.category.CategoryArticlesFragment
import ru.fenridex.scpreader.ui.fragment.search.SearchFragment
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class CategoriesTest : AppTest() {

    @Test
    fun aCategoryOpensItsArticles() {
        val activity = startApp()
        val list = activity.openTab(R.id.menuCategories).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The categories arrive after the tab opens, so the row's index is looked up only once it
        // is present.
        waitUntil { list.items().any { it is CategoryViewModel && it.title == "SCP Series II" } }
        list.row(list.items().indexOfFirst { it is CategoryViewModel && it.title == "SCP Series II" }).performClick()
        waitUntil { activity.currentScreen() is CategoryArticlesFragment }
        val texts = { activity.currentScreen()!!.requireView().shownTexts() }
        waitUntil { "Object 215: Library Moths" in texts() }
        // the series' own articles only
        assertFalse("Object 101: The Humming Kettle" in texts())
        // The list screen shows the category's title.
        assertTrue("SCP Series II" in texts())
    }

    @Test
    fun theSearchEntryOpensSearch() {
        val activity = startApp()
        val list = activity.openTab(R.id.menuCategories).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The search entry is the SearchViewModel object itself and sits in the first row.
        waitUntil { list.items().firstOrNull() == SearchViewModel }
        list.row(0).performClick()
        waitUntil { activity.currentScreen() is SearchFragment }
    }
}

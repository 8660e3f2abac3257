/*
 * Robolectric checks of where the app starts. It shows the intro when startApp is told the intro
 * was not shown. Otherwise it shows MainFragment, whose only child CategoriesFragment lists the
 * served categories after a leading search row.
 */
package ru.fenridex.scpreader.ui

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.SearchViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.fenridex.scpreader.ui.fragment.category.CategoriesFragment
import ru.fenridex.scpreader.ui.fragment.intro.IntroFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun firstStartShowsTheIntro() {
        val activity = startApp(introShown = false)
        waitUntil { activity.currentScreen() is IntroFragment }
    }

    @Test
    fun laterStartShowsTheMainScreenWithTheServersCategories() {
        val activity = startApp()
        waitUntil { activity.currentScreen() is MainFragment }
        val categories = (activity.currentScreen() as MainFragment).childFragmentManager.fragments.single() as CategoriesFragment
        val list = categories.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val items = { (list.adapter as ListDelegationAdapter<List<MyListItem>>).items.orEmpty() }
        // Waits, since the categories need not be in the list yet when it is first found.
        waitUntil { items().any { it is CategoryViewModel && it.title == "SCP Series III" } }
        // The search row must come first, because SearchTest opens search by clicking row 0.
        assertEquals(SearchViewModel, items().first())
    }
}

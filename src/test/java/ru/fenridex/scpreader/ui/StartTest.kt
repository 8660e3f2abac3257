package ru.fenridex.scpreader.ui

import android.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.server.ApiServerRule
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.SearchViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.fenridex.scpreader.ui.fragment.category.CategoriesFragment
import ru.fenridex.scpreader.ui.fragment.intro.IntroFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val api = ApiServerRule()
    }

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun firstStartShowsTheIntro() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is IntroFragment }
    }

    @Test
    fun laterStartShowsTheMainScreenWithTheServersCategories() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean("INTRO_SHOWN", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment }
        val main = activity.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
        val categories = main.childFragmentManager.fragments.single() as CategoriesFragment
        val list = categories.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter as? ListDelegationAdapter<List<MyListItem>>)?.items.orEmpty()
            .any { it is CategoryViewModel && it.title == "SCP Series III" } }
        assertEquals(SearchViewModel, (list.adapter as ListDelegationAdapter<List<MyListItem>>).items!!.first())
    }
}

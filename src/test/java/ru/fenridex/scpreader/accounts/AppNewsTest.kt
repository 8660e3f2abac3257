/*
 * Checks the in-app news flow against the running app: a purchase made after login() leaves one
 * unread message, which the bottom bar badge and the profile counter must both show as 1. Opening
 * the news screen lists four items, and marking the top one read must hide both indicators. Each
 * screen loads its data on its own schedule, so every check waits on a condition instead of
 * asserting at once.
 */
package ru.fenridex.scpreader.accounts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.api.MonetizationApi
import ru.fenridex.scpreader.items
import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel
import ru.fenridex.scpreader.ui.fragment.news.AppNewsFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class AppNewsTest : AppTest() {

    @Test
    fun theNewsListMarksReadAndTheUnreadCountFollows() {
        login()
        // a purchase makes the server post this week's subscription message to the user
        Toothpick.openScope("APP").getInstance(MonetizationApi::class.java)
            .applyPurchase("GOOGLE", "SUBS", "full_1_month_04072021", null, "purchase-1", null).blockingGet()
        val activity = startApp()
        // A lambda rather than a stored view, because the current screen, and with it the bottom
        // bar, can change after navigation; it yields null until a badge has been created.
        val badge = { activity.currentScreen()!!.requireView().findViewById<BottomNavigationView>(R.id.navigation)
            .getBadge(R.id.menuProfile) }
        val profile = activity.openTab(R.id.menuProfile).requireView()
        // the bar's badge and the profile's count are filled by their own screens, each in its own time
        waitUntil { badge()?.isVisible == true && profile.findViewById<TextView>(R.id.appNewsCountTextView).text.isNotEmpty() }
        assertEquals(1, badge()!!.number)
        assertEquals("1", profile.findViewById<TextView>(R.id.appNewsCountTextView).text.toString())

        profile.findViewById<View>(R.id.appNewsView).performClick()
        waitUntil { activity.currentScreen() is AppNewsFragment }
        val list = activity.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val news = { list.items().map { it as AppNewsViewModel } }
        // Four items are expected in the order asserted on the next line, with the subscription
        // message first.
        waitUntil { news().size == 4 }
        assertEquals(listOf("Subscription active", "New articles", "A new version is out", "Welcome"), news().map { it.title })
        // Row 0 is "Subscription active"; the count went from 1 to nothing after reading it, so it
        // was the only unread item.
        list.getChildAt(0).findViewById<View>(R.id.readButton).performClick()
        waitUntil { news().first().isRead }
        // Going back and reopening the tab gives the profile a new view, so the count view is
        // looked up again instead of reusing profile.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentScreen() !is AppNewsFragment }
        val count = activity.openTab(R.id.menuProfile).requireView().findViewById<View>(R.id.appNewsCountTextView)
        waitUntil { badge()?.isVisible == false && count.visibility == View.GONE }
    }
}

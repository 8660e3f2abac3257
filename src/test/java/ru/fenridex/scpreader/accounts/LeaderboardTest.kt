/*
 * Checks that the leaderboard loads in pages: after 100 extra accounts are created through the
 * auth API, the first load shows 100 rows and scrolling to the last one fetches the rest. The
 * totals give a worked case: 104 entries in all, split into a first page of 100 and a second page
 * of 4.
 */
package ru.fenridex.scpreader.accounts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.AuthApi
import ru.fenridex.scpreader.ui.fragment.leaderboard.LeaderboardFragment
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest : AppTest() {

    @Test
    fun theLeaderboardLoadsItsNextPageAtTheEndOfTheList() {
        // 100 more readers than the seed users, so the board has a second page
        val auth = Toothpick.openScope("APP").getInstance(AuthApi::class.java)
        // Each login uses a distinct id, reader-0 to reader-99, so the 100 calls are not all made
        // for a single account.
        repeat(100) { auth.socialLogin(ScpConstants.Social.GOOGLE, "reader-$it", ScpConstants.Language.EN, "client_id").blockingGet() }
        val activity = startApp()
        activity.openTab(R.id.menuProfile).requireView().findViewById<View>(R.id.leaderboardView).performClick()
        waitUntil { activity.currentScreen() is LeaderboardFragment }
        val list = activity.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter?.itemCount == 100 }
        // The top row stays Night Archivist even with 100 new accounts on the board.
        assertEquals("Night Archivist", list.getChildAt(0).findViewById<TextView>(R.id.nameTextView).text.toString())
        // Position 99 is the last row of the first page; reaching it is what must trigger the
        // request for the next page.
        list.scrollToPosition(99)
        waitUntil { list.adapter?.itemCount == 104 }
    }
}

/*
 * Checks the screen of owned subscriptions. After a purchase on the server, the screen shows a
 * store header followed by the subscription, with its sku and end date. Without login it shows a
 * reload button and no rows.
 */
package ru.fenridex.scpreader.monetization

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.Screens.SubscriptionsOwnedScreen
import ru.fenridex.scpreader.ui.fragment.monetization.SubscriptionsOwnedFragment
import ru.fenridex.scpreader.ui.fragment.user.ProfileFragment
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class SubscriptionsOwnedTest : MonetizationTest() {

    @Test
    fun theServersSubscriptionsAreListedUnderTheirStore() {
        // A three-month subscription bought by a logged-in Google user before the app starts.
        loginWithSubscription("owner", "full_3_month_04072021")
        // The stored end date in UTC, to compare with the date shown on screen.
        val end = storedUser()!!.offlineLimitDisabledEndDate!!.toDate(TimeZone.getTimeZone("UTC"))
        val rows = startApp().open<SubscriptionsOwnedFragment>(SubscriptionsOwnedScreen()).requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows: the store header and one subscription.
        waitUntil { rows.childCount == 2 }
        // The header row shows only the store name.
        assertEquals(listOf("Google"), rows.getChildAt(0).shownTexts())
        val subscription = rows.getChildAt(1).shownTexts()
        assertEquals("full_3_month_04072021", subscription.first())
        // The last text in the row is the end date, in the profile screen's format.
        assertEquals(ProfileFragment.EXPIRE_DATE_FORMAT.format(end), subscription.last())
    }

    @Test
    fun withoutLoginTheListOffersAReload() {
        val view = startApp().open<SubscriptionsOwnedFragment>(SubscriptionsOwnedScreen()).requireView()
        // Without a user the screen shows the reload button.
        waitUntil { view.findViewById<View>(R.id.reloadPurchaseInfoButton).isShown }
        // The list stays empty.
        assertTrue(view.findViewById<RecyclerView>(R.id.recyclerView).childCount == 0)
    }
}

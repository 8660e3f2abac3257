/*
 * Checks the subscription purchase screen. Four subscriptions are listed with titles, discounts
 * and prices. A purchase that was not paid grants no premium and shows no toast. A paid purchase
 * shows the premium end date that the server stored for the user. Each test opens the list through
 * openRows, taps the first row to buy, and reads the outcome from the user, the toast and the
 * stored end date.
 */
package ru.fenridex.scpreader.monetization

import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import java.util.TimeZone
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.Screens.SubscriptionsBuyScreen
import ru.fenridex.scpreader.ScpConstants.Social.GOOGLE
import ru.fenridex.scpreader.db.converter.ScpDateConverter
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.ui.fragment.monetization.SubscriptionsBuyFragment
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class SubscriptionsBuyTest : MonetizationTest() {

    /**
     * Opens the screen in a new activity and waits until all four rows are laid out.
     */
    private fun openRows(): RecyclerView {
        val rows = startApp().open<SubscriptionsBuyFragment>(SubscriptionsBuyScreen()).requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows.childCount == 4 }
        return rows
    }

    @Test
    fun subscriptionsAreListedWithPricesAndDiscounts() {
        val rows = openRows()
        // Each row shows title, discount and price, in that order; the one-month row has an empty
        // discount.
        assertEquals(
            listOf(
                listOf("Subscription for 1 month", "", "1.99 $ for 1 month(s)"),
                listOf("Subscription for 3 months", "-11%", "5.37 $ for 3 month(s)"),
                listOf("Subscription for 6 months", "-26%", "8.95 $ for 6 month(s)"),
                listOf("Subscription for 12 months", "-41%", "14.32 $ for 12 month(s)")
            ),
            (0 until 4).map { rows.getChildAt(it).shownTexts() })
    }

    @Test
    fun anUnpaidPurchaseGivesNoPremium() {
        // Logs in first so the purchase belongs to a user.
        login(GOOGLE, "unpaid-buyer")
        openRows().getChildAt(0).performClick()
        // The condition never holds; runCatching drops the failure of waitUntil, leaving a pause
        // of up to 1000 ms before the check.
        runCatching { waitUntil(1_000) { false } } // the billing stand-in answers meanwhile
        var premium: Boolean? = null
        // The user is read fresh from the server; offlineLimitDisabled tells whether premium was
        // granted.
        instance<UserInteractor>().updateUser().subscribe { user -> premium = user.offlineLimitDisabled }
        waitUntil { premium != null }
        assertFalse(premium!!)
        // No thank-you toast appeared for the unpaid purchase.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidPurchaseShowsTheServersPremiumEndDate() {
        login(GOOGLE, "paid-buyer")
        // Purchases count as paid only while this is set; finally sets it back.
        BillingClient.setPaidForTesting(true)
        try {
            openRows().getChildAt(0).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            BillingClient.setPaidForTesting(false)
        }
        // The end date the app stored for the user after the purchase.
        val end = storedUser()!!.offlineLimitDisabledEndDate!!
        // The toast shows that date, converted in UTC and formatted by ScpDateConverter.
        assertEquals("Thank you! Premium is active until " + ScpDateConverter.convertDate(end.toDate(TimeZone.getTimeZone("UTC"))),
            ShadowToast.getTextOfLatestToast())
        // The end lies between 27 and 32 days from now, the span of one month.
        assertTrue(end.isAfter(LocalDateTime.now().plusDays(27)) && end.isBefore(LocalDateTime.now().plusDays(32)))
    }
}

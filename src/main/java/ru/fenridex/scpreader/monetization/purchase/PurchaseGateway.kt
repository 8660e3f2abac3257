/*
 * Declares the billing gateway contract that observes an Activity lifecycle. The caller sets the
 * Activity, connects to the billing service and watches the connection state and purchase results
 * as Observables. It then queries products for sale, owned items and history, starts purchases and
 * consumes in-app items. The default ID lists supply the default sku arguments. A String extension
 * reads the month count out of a subscription ID.
 */
package ru.fenridex.scpreader.monetization.purchase

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PurchaseGateway : DefaultLifecycleObserver {

    fun getActivity(): Activity?

    fun setActivity(activity: Activity?)

    /**
     * Each default ID contains "_N_month", so getPeriodInMonthsFromSubscriptionId gives 1, 3, 6
     * and 12 for them.
     */
    fun getSubsIds(): List<String> = listOf(
            "full_1_month_04072021",
            "full_3_month_04072021",
            "full_6_month_04072021",
            "full_12_month_04072021"
        )


    fun getInappsIds(): List<String> = listOf("todo")

    fun connectToBillingService(forceConnection: Boolean = false)

    fun billingServiceConnectionState(): Observable<BillingServiceConnectionState>

    fun billingResultState(): Observable<PurchaseResult>

    /**
     * Get subscriptions to sell.
     * Note: Check subscription is available
     */
    fun getSubscriptionsToBuy(skus: List<String> = getSubsIds()): Single<List<Product>>

    /**
     * The defaulted skus comes before type, so a caller that passes only type must name it: type =
     * InappType.INAPP.
     */
    fun getInappsToBuy(skus: List<String> = getInappsIds(), type: InappType): Single<List<Product>>

    /** Get owned user subscriptions. */
    fun getOwnedSubscriptions(): Single<List<Product>>

    fun getOwnedInapps(): Single<List<Product>>

    fun getHistory(): Single<List<Product>>

    fun startPurchase(sku: String, type: InappType): Single<Int>

    fun consumeInapp(purchaseToken: String): Completable

    /**
     * Process from Activity.onActivityResult(...)
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun openStore(subscriptionId: String? = null)
}

// SUBSCRIPTION: "pro_1_month" or "pro_12_month"
fun String.getPeriodInMonthsFromSubscriptionId(): Int {
    val subscriptionId = this
    // The pattern matches an underscore, one or two digits and "_month", and only the first match
    // is used. "full_12_month_04072021" gives "_12_month", and the date suffix is ignored.
    val regex = Regex("_\\d{1,2}_month")
    // If nothing matches, as with "pro_month" or a three-digit count, a NumberFormatException is
    // thrown.
    val monthElement = regex.find(subscriptionId)?.groups?.get(0)?.value
            ?: throw NumberFormatException("Can't get month from subscriptionId: $subscriptionId")

    // Keeps only the digits of the matched part, so "_12_month" becomes "12" and then 12.
    return monthElement.filter { it.isDigit() }.toInt()
}

/*
 * Declares the billing contract that the rest of the app calls: connect, query SKU details,
 * purchases and products, buy, and acknowledge. It also has a helper that reads a subscription
 * period in months out of a subscription id.
 */
package ru.fenridex.scpreader.monetization.purchase

import android.app.Activity
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Separated logic to create billing easily
 */
interface PurchaseGateway {

    fun connectToBillingService(reconnect: Boolean = false)

    fun getSupportedSkuDetails(skuType: SkuType): Single<List<SkuDetails>?>

    fun getSKUs(skuType: SkuType): Single<List<SKU>>

    fun getPurchases(skuType: SkuType): Single<PurchaseResult>

    fun seedProducts(): Single<List<Product>>

    fun getProducts(skuType: SkuType): Single<List<Product>>

    fun observeProducts(): Flowable<List<Product>>

    fun purchase(activity: Activity, productId: String, skuType: SkuType): Single<Purchase>

    fun acknowledge(purchase: Purchase): Single<Purchase>

    fun gateway(): Gateway
}

// SUBSCRIPTION: "pro_1_month" or "pro_12_month"
fun getPeriodInMonthsFromSubscriptionId(subscriptionId: String): Int {
    val regex = Regex("_\\d{1,2}_month")
    // Takes the first match, such as "_12_month" in "pro_12_month". An id with no match, such as
    // "pro_123_month", throws NumberFormatException.
    val monthElement = regex.find(subscriptionId)?.groups?.get(0)?.value
            ?: throw NumberFormatException("Can't get month from subscriptionId: $subscriptionId")

    // Keeps only the digits of the match, so "_12_month" gives 12.
    return monthElement.filter { it.isDigit() }.toInt()
}

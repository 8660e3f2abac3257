/*
 * Holds one subscription purchase record as a data class: only orderId, androidPackage and
 * purchaseToken must be passed, and every other field defaults to null.
 */
package ru.fenridex.scpreader.api.response.monetization

import org.joda.time.LocalDateTime

/**
 * The fields ending in Millis hold Joda LocalDateTime values, not millisecond counts. orderId is
 * the only var, so it alone can change after construction.
 */
data class GoogleSubscription(
    val id: Long? = null,
    val sku: String? = null,
    val autoRenewing: Boolean? = null,
    val expiryTimeMillis: LocalDateTime? = null,
    val startTimeMillis: LocalDateTime? = null,
    val userCancellationTimeMillis: LocalDateTime? = null,
    val priceAmountMicros: Long? = null,
    val priceCurrencyCode: String? = null,
    var orderId: String,
    val androidPackage: String,
    val purchaseToken: String,
    val linkedPurchaseToken: String? = null,
    val created: LocalDateTime? = null,
    val updated: LocalDateTime? = null
)

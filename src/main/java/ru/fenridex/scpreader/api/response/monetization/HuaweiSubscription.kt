/*
 * Holds one subscription record: kind, subscriptionId, productGroup and the validity and
 * auto-renew flags are required, and the ids, product details and timestamps default to null.
 */
package ru.fenridex.scpreader.api.response.monetization

import org.joda.time.LocalDateTime

/**
 * The three *TimeMillis fields hold Joda LocalDateTime values, not epoch milliseconds, and are
 * vars, so they can be reassigned after construction.
 */
data class HuaweiSubscription(
        val id: Long? = null,
        val kind: Int,
        val productId: String? = null,
        val productName: String? = null,
        val country: String? = null,
        val subscriptionId: String,
        val productGroup: String,
        val subIsValid: Boolean,
        val autoRenewing: Boolean,
        val purchaseState: Int? = null,
        var expiryTimeMillis: LocalDateTime? = null,
        var startTimeMillis: LocalDateTime? = null,
        var userCancellationTimeMillis: LocalDateTime? = null,
        val cancelTime: LocalDateTime? = null,
        val price: Long? = null,
        val purchaseTime: LocalDateTime? = null,
        val created: LocalDateTime? = null,
        val updated: LocalDateTime? = null
)

/*
 * Converts Google Play Billing objects (SkuDetails, Purchase, PurchaseHistoryRecord) into the
 * app's Product model. The two SkuDetails converters check the billing type first and throw
 * IllegalStateException when it does not match, so each must only get details of its own kind. The
 * Purchase and history converters keep only the first SKU and the purchase token, and they set no
 * price or period fields. Every converter logs its input through Timber at debug level.
 */
package ru.fenridex.scpreader.monetization.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails

import timber.log.Timber

//todo переделать 3 в 1 взяв тип за источник данных, а не ветвления
fun SkuDetails.toSubsProduct(): Product {
    Timber.d("SkuDetails: $this")
    // Only "subs" is accepted; an "inapp" SkuDetails makes error() throw IllegalStateException
    // instead of returning a Product.
    return when (type) {
        BillingClient.SkuType.SUBS -> {
            // The price, period and introductory fields are copied as they are. purchaseToken
            // stays null, and the source SkuDetails is kept in data.
            Product(
                productId = sku,
                type = InappType.SUBS,
                price = price,
                priceAmountMicros = priceAmountMicros,
                priceCurrencyCode = priceCurrencyCode,
                title = title,
                description = description,
                subscriptionPeriod = subscriptionPeriod,
                freeTrialPeriod = freeTrialPeriod,
                introductoryPrice = introductoryPrice,
                introductoryPriceAmountMicros = introductoryPriceAmountMicros,
                introductoryPricePeriod = introductoryPricePeriod,
                introductoryPriceCycles = introductoryPriceCycles,
                purchaseToken = null,
                data = this
            )
        }
        else -> error("Unexpected sku type. Expected `subs`, got: $type")
    }
}

fun SkuDetails.toInappProduct(): Product {
    Timber.d("SkuDetails: $this")
    // Only "inapp" is accepted; any other type throws IllegalStateException.
    return when (type) {
        BillingClient.SkuType.INAPP -> {
            // The subscriptionPeriod and freeTrialPeriod fields are forced to null here, but the
            // introductory price fields are still copied from the SkuDetails.
            Product(
                productId = sku,
                type = InappType.INAPP,
                title = title,
                description = description,
                price = price,
                priceAmountMicros = priceAmountMicros,
                priceCurrencyCode = priceCurrencyCode,
                subscriptionPeriod = null,
                freeTrialPeriod = null,
                introductoryPrice = introductoryPrice,
                introductoryPriceAmountMicros = introductoryPriceAmountMicros,
                introductoryPricePeriod = introductoryPricePeriod,
                introductoryPriceCycles = introductoryPriceCycles,
                purchaseToken = null,
                data = this
            )
        }
        else -> error("Unexpected sku type. Expected `inapp`, got: $type")
    }
}

/**
 * Only the first SKU of the purchase is kept; with no SKUs both productId and subscriptionId are null.
 */
fun Purchase.toOwnedSubs(): Product {
    Timber.d("Purchase: $this")
    return Product(
        productId = skus.firstOrNull(),
        type = InappType.SUBS,
        subscriptionId = skus.firstOrNull(),
        purchaseToken = purchaseToken
    )
}

/**
 * Unlike subscriptions, subscriptionId is not set here. Only the first SKU is kept, null when
 * none.
 */
fun Purchase.toOwnedInapps(): Product {
    Timber.d("Purchase: $this")
    return Product(
        productId = skus.firstOrNull(),
        type = InappType.INAPP,
        purchaseToken = purchaseToken
    )
}

/**
 * Builds the same shape as Purchase.toOwnedInapps: the first SKU (or null) plus the token, with no
 * subscriptionId.
 */
fun PurchaseHistoryRecord.toOwnedInapp(): Product {
    Timber.d("PurchaseHistoryRecord: $this")
    return Product(
        productId = skus.firstOrNull(),
        type = InappType.INAPP,
        purchaseToken = purchaseToken
    )
}

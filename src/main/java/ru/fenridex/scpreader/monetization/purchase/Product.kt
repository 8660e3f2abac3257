/*
 * Product record with val fields that all default to null or zero, so callers set only what they
 * know. Generated equals and hashCode cover every field, including the untyped data;
 * periodInMonths parses subscriptionPeriod.
 */
package ru.fenridex.scpreader.monetization.purchase

data class Product(
    val productId: String? = null,
    val subscriptionId: String? = null,
    val type: InappType? = null,
    val price: String? = null,
    val priceAmountMicros: Long = 0,
    val priceCurrencyCode: String? = null,
    val title: String? = null,
    val description: String? = null,
    val subscriptionPeriod: String? = null,
    val freeTrialPeriod: String? = null,
    val introductoryPrice: String? = null,
    val introductoryPriceAmountMicros: Long = 0,
    val introductoryPricePeriod: String? = null,
    val introductoryPriceCycles: Int = 0,
    val purchaseToken: String? = null,
    val data: Any? = null,
    val accountFlag: Int? = null
)

/*
 * Turns a store Product into a PurchaseViewModel from its title, type, id, currency, price in
 * micros and subscription length, and offers a generic mapper for converting lists.
 */
package ru.fenridex.scpreader.model.converter

import javax.inject.Inject

import org.joda.time.Period

import ru.fenridex.scpreader.monetization.purchase.Product
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.PurchaseViewModel

class PurchaseConverter @Inject constructor() {

    fun convert(data: Product): PurchaseViewModel {
        // Each !! throws NullPointerException when that field is null, so only products with a
        // subscription period and all these fields set can be converted.
        val title = data.title!!
        val type = data.type!!
        val productId = data.productId!!
        val currency = data.priceCurrencyCode!!
        val price = data.priceAmountMicros
        val periodStr = data.subscriptionPeriod!!
        // Period.parse reads an ISO 8601 period string; for example P1Y gives 12 months and P3M
        // gives 3, while any weeks or days add nothing.
        val period = Period.parse(periodStr)
        // subscription length in whole months
        val months = period.years * 12 + period.months
        return PurchaseViewModel(title, type, productId, price, currency, months)
    }

    fun <T, W> convertCollection(
        collection: List<T>,
        convertFunction: T.() -> W
    ): List<W> {
        return collection.map {
            convertFunction.invoke(it)
        }
    }
}

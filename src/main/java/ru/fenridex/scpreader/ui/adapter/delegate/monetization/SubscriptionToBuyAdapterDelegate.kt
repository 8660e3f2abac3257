/*
 * Builds the list delegate for PurchaseViewModel items. It shows the title and a period icon from
 * getIcon. The price is converted from micros, formatted for the locale and combined with the
 * currency symbol and month count. An optional discount line is shown, and clicking the row hands
 * the bound item back through onSubscriptionClicked.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.monetization

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemSubscriptionBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.PurchaseViewModel

fun subscriptionToBuyAdapterDelegate(
            onSubscriptionClicked: (PurchaseViewModel) -> Unit
        ): AdapterDelegate<List<MyListItem>> =
            adapterDelegateViewBinding<PurchaseViewModel, MyListItem, ItemSubscriptionBinding>(
                { layoutInflater, parent ->
                    ItemSubscriptionBinding.inflate(
                        layoutInflater, parent, false
                    )
                },
                on = { item, _, _ -> item is PurchaseViewModel }) {
                bind {
                    binding.purchaseTitleTextView.text = item.title
                    // Periods other than 1, 3, 6 or 12 pass resource id 0 here.
                    binding.purchaseIconImageView.setImageResource(
                        getIcon(
                            item.periodInMonths
                        )
                    )
                    // Price is given in micros
                    val price = item.price.toBigDecimal()
                        .divide(BigDecimal.valueOf(1000000), 2, RoundingMode.HALF_EVEN)
                    // Example: 1234567890 micros divides to 1234.57 (half-even at two places). In
                    // a US locale this formats as "1,234.57", since grouping is on and the default
                    // locale applies.
                    val formatter = NumberFormat.getInstance()
                    formatter.maximumFractionDigits = 2
                    formatter.isGroupingUsed = true
                    val priceStr = formatter.format(price)
                    // Currency.getInstance throws for a code that is not ISO 4217. The symbol text
                    // depends on the default locale.
                    val symbol = Currency.getInstance(item.currencyCode).symbol
                    val period = item.periodInMonths
                    // Arguments go to the format string in this order: price text, symbol, months.
                    binding.purchasePriceTextView.text =
                        getString(R.string.subscription_price, priceStr, symbol, period)
                    // The null branch clears text left by a recycled row when this item has no
                    // discount.
                    binding.purchaseDiscountTextView.text = if (item.discount != 0) {
                        getString(R.string.subscription_discount, item.discount)
                    } else {
                        null
                    }

                    // The listener captures the item bound now, so clicks report the current row.
                    itemView.setOnClickListener { onSubscriptionClicked(item) }
                }
            }

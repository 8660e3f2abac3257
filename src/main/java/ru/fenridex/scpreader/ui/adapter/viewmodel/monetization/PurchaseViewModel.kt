package ru.fenridex.scpreader.ui.adapter.viewmodel.monetization

import ru.fenridex.scpreader.monetization.purchase.InappType
import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Пакеты для покупки
 */
data class PurchaseViewModel(
        val title: String,
        val inappType: InappType,
        val productId: String,
        val price: Long,
        val currencyCode: String,
        val periodInMonths: Int,
        val discount: Int = 0
) : MyListItem

package ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.owned

import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Store header above that store's owned subscriptions.
 */
data class StoreViewModel(val title: String) : MyListItem

/*
 * Holds one owned subscription's details as a list item for an adapter.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.owned.subscription

import org.joda.time.LocalDateTime
import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Both time fields hold Joda LocalDateTime values, and data class equality compares all five
 * fields.
 */
data class SubscriptionOwnedViewModel(val title: String, val productId: String, val periodInMonths: Int, val startTimeMillis: LocalDateTime,
                                      val expireTimeMillis: LocalDateTime) : MyListItem

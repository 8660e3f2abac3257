@file:JvmName("ProductKt")

package ru.fenridex.scpreader.monetization.purchase

import org.joda.time.Period
import timber.log.Timber

// Months part of the ISO-8601 subscription period, or null if it can't be parsed
val Product.periodInMonths: Int? get() =
    try {
        // Only the months field is read, so "P1Y" gives 0, not 12.
        Period.parse(subscriptionPeriod).months
    } catch (e: Exception) {
        Timber.e(e, "Error while parse period: $subscriptionPeriod")
        null
    }

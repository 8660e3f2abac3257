/*
 * Maps a subscription length in months (1, 3, 6, 12) to its icon, or 0 otherwise.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.monetization

import androidx.annotation.DrawableRes
import ru.fenridex.scpreader.R

@DrawableRes
fun getIcon(months: Int) = when (months) {
    1 -> R.drawable.safe_big
    3 -> R.drawable.euclid_big
    6 -> R.drawable.keter_big
    12 -> R.drawable.thaumiel_big
    else -> 0
}

/*
 * Builds the list delegate for a theme choice row. The theme number picks a label and an icon, and
 * the selected flag picks the background color. Tapping the row hands its ThemeViewModel to the
 * supplied callback.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.settings

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemThemeBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.settings.ThemeViewModel
import ru.fenridex.scpreader.util.getColorResCompat

fun themeAdapterDelegate(
    itemClickedListener: (ThemeViewModel) -> Unit
): AdapterDelegate<List<MyListItem>> {
    return adapterDelegateViewBinding<ThemeViewModel, MyListItem, ItemThemeBinding>(
        viewBinding = { layoutInflater, parent -> ItemThemeBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is ThemeViewModel },
        layoutInflater = ThemeLayoutInflater
    ) {
        bind {
            // 0 - system, 1 - dark, 2 - light
            val (text, icon) = when (item.theme) {
                // Any theme value other than 0, 1 or 2 reaches the else branch and throws, so that
                // bind fails.
                0 -> Pair(
                    context.getString(R.string.settings_design_theme_system),
                    R.drawable.ic_baseline_brightness_4_24
                )
                2 -> Pair(
                    context.getString(R.string.settings_design_theme_light),
                    R.drawable.ic_baseline_light_mode_24
                )
                1 -> Pair(
                    context.getString(R.string.settings_design_theme_dark),
                    R.drawable.ic_baseline_dark_mode_24
                )
                else -> throw IllegalStateException("Unexpected theme value: ${item.theme}")
            }

            // The colors come from theme attributes, so they follow the app's current theme rather
            // than fixed color resources.
            val defaultColor = itemView.context.getColorResCompat(android.R.attr.colorPrimary)
            val selectedColor = itemView.context.getColorResCompat(android.R.attr.colorAccent)
            val textColor = context.getColorResCompat(android.R.attr.textColorPrimaryInverse)
            binding.themeImageView.setImageResource(icon)
            // The label uses textColorPrimaryInverse because it sits on the primary or accent
            // background.
            binding.themeLabelTextView.setTextColor(textColor)
            binding.themeLabelTextView.text = text

            // For example, selected = true gives the colorAccent background, and false gives the
            // colorPrimary one.
            itemView.setBackgroundColor(if (item.selected) selectedColor else defaultColor)
            // Set in bind, so each tap reports the item bound most recently.
            itemView.setOnClickListener { itemClickedListener(item) }
        }
    }
}

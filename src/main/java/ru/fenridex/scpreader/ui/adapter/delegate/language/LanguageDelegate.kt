/*
 * Builds a clickable language row for a list. It inflates the row through view binding and labels
 * it with the language name. It shows a flag for the country derived from the language code. The
 * row background tells the selected language from the others, and a tap passes the bound
 * LanguageViewModel to the given listener.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.language

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.databinding.ItemLanguageBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.settings.LanguageViewModel
import ru.fenridex.scpreader.util.LocaleUtils
import ru.fenridex.scpreader.util.getColorResCompat

fun languageAdapterDelegate(itemClickedListener: (LanguageViewModel) -> Unit): AdapterDelegate<List<MyListItem>> =
    adapterDelegateViewBinding<LanguageViewModel, MyListItem, ItemLanguageBinding>(
        { layoutInflater, root ->
            ItemLanguageBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            with(binding) {
                languageLabelTextView.setText(item.lang.name)
                // Colors are resolved from theme attributes on each bind, so rows follow the
                // current theme.
                val colorPrimary = itemView.context.getColorResCompat(android.R.attr.colorPrimary)
                val colorAccent = itemView.context.getColorResCompat(android.R.attr.colorAccent)
                val textColorPrimaryInverse =
                    itemView.context.getColorResCompat(android.R.attr.textColorPrimaryInverse)

                val countryCode = LocaleUtils.countryCodeFromLocale(item.lang.langCode)
                languageImageView.setCountryCode(countryCode)
                languageLabelTextView.setTextColor(textColorPrimaryInverse)
                // Background is set on every bind in both branches so a recycled holder never
                // keeps a stale selection color.
                itemView.setBackgroundColor(if (item.selected) colorAccent else colorPrimary)

                // The listener is replaced on each bind so it captures the item currently bound,
                // not the one the holder first showed.
                itemView.setOnClickListener {
                    itemClickedListener(item)
                }
            }
        }
    }

/*
 * Builds a list adapter delegate that draws the header row of a spoiler block for SpoilerViewModel
 * items. A click passes the bound item to the caller's listener. Each bind shows the expanded or
 * collapsed title from the item's inner text parts, matching item.expanded, and sets the row's
 * text size and up or down arrow. It then stacks the parent backgrounds from RenderUtils under an
 * inset spoiler fill.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.TextType
import ru.fenridex.scpreader.databinding.ItemArticleSpoilerBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.SpoilerViewModel
import ru.fenridex.scpreader.ui.util.RenderUtils
import ru.fenridex.scpreader.util.DimensionUtils
import ru.fenridex.scpreader.util.getColorResCompat

fun spoilerAdapterDelegate(itemClickedListener: (item: SpoilerViewModel) -> Unit) =
    adapterDelegateViewBinding<SpoilerViewModel, MyListItem, ItemArticleSpoilerBinding>(
        { layoutInflater, root -> ItemArticleSpoilerBinding.inflate(layoutInflater, root, false) }
    ) {
        // The listener is set once, when the holder is created, but it reads `item` at click time,
        // so it reports whichever item is bound now.
        itemView.setOnClickListener { itemClickedListener(item) }

        bind {
            // If no inner part has this type, the text is null and the title shows empty.
            val expandedText = item.textPart.innerTextParts.firstOrNull {
                it.type == TextType.SPOILER_EXPANDED
            }?.data
            val collapsedText = item.textPart.innerTextParts.firstOrNull {
                it.type == TextType.SPOILER_COLLAPSED
            }?.data

            // The default size is scaled by the user's multiplier; for example, a default of 14
            // with a multiplier of 1.5 gives 21.
            binding.titleTextView.textSize =
                DimensionUtils.getDefaultTextSize() * item.articleDesignSettings.articleTextSizeMultiplier
            binding.titleTextView.text = if (item.expanded) expandedText else collapsedText
            val drawableRes = if (item.expanded) {
                R.drawable.ic_keyboard_arrow_up_black_24dp
            } else {
                R.drawable.ic_keyboard_arrow_down_black_24dp
            }
            // The arrow goes in the start slot; the zeros leave the other three slots without a
            // drawable.
            binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)

            // This is copied into a mutable list so the spoiler layer can be appended last, which
            // draws it above the parent layers.
            val backgrounds = RenderUtils.calculateBackground(itemView.context, item.parents)
                .toMutableList()
            val spoilerBackgroundColor =
                GradientDrawable().apply { setColor(context.getColorResCompat(R.attr.backgroundSpoiler)) }
            val sidePadding = context.resources.getDimensionPixelSize(R.dimen.defaultMargin)
            // The fill is inset by defaultMargin on the left, top and right, but not on the
            // bottom, so it reaches the row's bottom edge.
            val spoilerInsetDrawable = InsetDrawable(
                spoilerBackgroundColor,
                sidePadding,
                sidePadding,
                sidePadding,
                0,
            )

            backgrounds.add(spoilerInsetDrawable)

            // A new LayerDrawable replaces the background on every bind, so a recycled row keeps
            // no layers from an earlier item.
            itemView.background = LayerDrawable(backgrounds.toTypedArray())
        }
    }

/*
 * Turns the chain of enclosing text blocks into background drawables to layer behind a rendered
 * text item. Tabs and spoilers get a filled themed color, blockquotes get a 1dp themed outline,
 * and list items and other types add nothing.
 */
package ru.fenridex.scpreader.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.TextType
import ru.fenridex.scpreader.ScpConstants.TextType.BLOCKQUOTE
import ru.fenridex.scpreader.ScpConstants.TextType.LIST_ITEM
import ru.fenridex.scpreader.ScpConstants.TextType.SPOILER
import ru.fenridex.scpreader.ScpConstants.TextType.TAB
import ru.fenridex.scpreader.util.DimensionUtils
import ru.fenridex.scpreader.util.getColorResCompat

object RenderUtils {
    fun calculateBackground(context: Context, parents: List<TextType>): List<Drawable> {
        val defaultPadding = context.resources.getDimensionPixelSize(R.dimen.defaultMargin)
        val drawables = mutableListOf<Drawable>()
        // The inset grows with the nesting index of each non-list parent
        parents.filter { it != LIST_ITEM }.forEachIndexed { position, it ->
            when(it) {
                TAB -> {
                    val background = GradientDrawable()
                    background.setColor(context.getColorResCompat(R.attr.backgroundTab))
                    // Insets are position plus padding in pixels: with a 16px defaultMargin, the
                    // second kept parent gets 17px on the left and right.
                    drawables.add(InsetDrawable(background, position + defaultPadding, 0, position + defaultPadding, 0))
                }
                SPOILER -> {
                    val background = GradientDrawable()
                    background.setColor(context.getColorResCompat(R.attr.backgroundSpoiler))
                    drawables.add(InsetDrawable(background, position + defaultPadding, 0, position + defaultPadding, 0))
                }
                BLOCKQUOTE -> {
                    val background = GradientDrawable()
                    background.shape = GradientDrawable.RECTANGLE
                    background.setStroke(DimensionUtils.dpToPx(1), context.getColorResCompat(R.attr.backgroundBlockquote))
                    // Only a stroke is set, and the negative 2dp top and bottom insets draw the
                    // outline beyond the item's vertical bounds.
                    drawables.add(InsetDrawable(background, position + defaultPadding, DimensionUtils.dpToPx(-2), position + defaultPadding, DimensionUtils.dpToPx(-2)))
                }
                else -> {}
            }
        }
        // Holds one drawable per TAB, SPOILER or BLOCKQUOTE parent, in the order of the parents
        // list, and is empty when none match.
        return drawables
    }
}

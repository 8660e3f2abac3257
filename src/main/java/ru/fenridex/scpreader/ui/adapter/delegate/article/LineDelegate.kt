/*
 * Renders horizontal-rule (HR) parts purely as a background: the parents' background layers are
 * stacked, and a grey inset rectangle is appended on top to form the line.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.ItemArticleLineBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.util.RenderUtils

fun lineAdapterDelegate() =
    adapterDelegateViewBinding<TextPartViewModel, MyListItem, ItemArticleLineBinding>(
        { layoutInflater, root -> ItemArticleLineBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is TextPartViewModel && item.textPart.type == ScpConstants.TextType.HR }
    ) {
        bind {
            // Copied to a mutable list so the line can be added last; LayerDrawable draws later
            // layers over earlier ones.
            val layers = RenderUtils.calculateBackground(context, item.parents).toMutableList()

            val insetLine = GradientDrawable()
            insetLine.setColor(
                ContextCompat.getColor(context, R.color.grey_500)
            )
            val margin = context.resources.getDimensionPixelSize(R.dimen.defaultMargin)
            // Inset by defaultMargin on the left, top and right but not the bottom: with a 16 px
            // margin, a 400x40 item gets a 368x24 grey strip along its bottom edge.
            layers.add(InsetDrawable(insetLine, margin, margin, margin, 0))
            this@adapterDelegateViewBinding.itemView.background = LayerDrawable(layers.toTypedArray())
        }
    }

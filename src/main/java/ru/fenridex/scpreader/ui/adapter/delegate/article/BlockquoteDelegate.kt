/*
 * Adapter delegate for blockquote text parts. Each one is drawn as a one-dp strip whose background
 * stacks the parents' backgrounds under the quote's own rectangle.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.ItemArticleBlockquoteBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.util.RenderUtils
import ru.fenridex.scpreader.util.DimensionUtils
import ru.fenridex.scpreader.util.getColorResCompat

fun blockquoteAdapterDelegate(): AdapterDelegate<List<MyListItem>> = adapterDelegateViewBinding<TextPartViewModel, MyListItem, ItemArticleBlockquoteBinding>(
        { layoutInflater, root -> ItemArticleBlockquoteBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is TextPartViewModel && item.textPart.type == ScpConstants.TextType.BLOCKQUOTE }
) {
    bind {
        val margin = context.resources.getDimensionPixelSize(R.dimen.defaultMargin)
        // Собираем фоны всех родителей
        val backgrounds = RenderUtils.calculateBackground(context, item.parents).toMutableList()
        // Фон самой цитаты
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(context.getColorResCompat(R.attr.backgroundBlockquote))
        }
        // Both branches set the height, so a recycled view never keeps the other case's height.
        // With no inner parts the strip grows by margin and the fill is inset from the bottom by
        // that margin: for margin 16 px and 1 dp = 3 px, the view is 19 px and the fill covers the
        // top 3 px, from x 16 to width − 16.
        if (item.textPart.innerTextParts.isEmpty()) {
            itemView.layoutParams.height = margin + DimensionUtils.dpToPx(1)
            backgrounds.add(InsetDrawable(backgroundDrawable, margin, 0, margin, margin))
        } else {
            itemView.layoutParams.height = DimensionUtils.dpToPx(1)
            backgrounds.add(InsetDrawable(backgroundDrawable, margin, 0, margin, 0))
        }
        // Рисуем получившийся результат
        itemView.background = LayerDrawable(backgrounds.toTypedArray())
    }
}

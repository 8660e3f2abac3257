/*
 * Builds the adapter delegate for plain text parts, claiming only TextPartViewModel items whose
 * part type is TEXT. Each bind fills the TextView with the part's data, making its links clickable
 * and routing them to the string listener. It also scales the text size by the article settings
 * and layers the parents' backgrounds. A list marker is shown only when the part sits inside a
 * list item.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.graphics.drawable.LayerDrawable
import android.text.method.LinkMovementMethod
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.databinding.ItemArticleTextBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.util.RenderUtils
import ru.fenridex.scpreader.ui.util.TextViewUtils
import ru.fenridex.scpreader.util.DimensionUtils

fun textAdapterDelegate(linkClickListener: (String) -> Unit) =
    adapterDelegateViewBinding<TextPartViewModel, MyListItem, ItemArticleTextBinding>({ inflater, root ->
        ItemArticleTextBinding.inflate(inflater, root, false)
    }, { item, _, _ -> item is TextPartViewModel && item.textPart.type == ScpConstants.TextType.TEXT }) {
        bind {
            binding.textTextView.apply {
                setLinksClickable(true)
                // Without this movement method the link spans would not receive touches.
                movementMethod = LinkMovementMethod.getInstance()
                // data must be non-null for a TEXT part; a null throws here.
                text = TextViewUtils.makeLinksClickable(
                    binding.textTextView,
                    item.textPart.data!!,
                    linkClickListener
                )
                // Example: a multiplier of 1.5 on a default size of 14 gives 21.
                textSize =
                    DimensionUtils.getDefaultTextSize() * item.articleDesignSettings.articleTextSizeMultiplier
            }

            itemView.background = LayerDrawable(
                RenderUtils.calculateBackground(itemView.context, item.parents).toTypedArray()
            )

            // Both branches set the drawable, since a recycled view may still carry the marker
            // from a previous list item.
            if (item.parents.contains(ScpConstants.TextType.LIST_ITEM)) {
                binding.textTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_list_item_marker,
                    0,
                    0,
                    0
                )
            } else {
                binding.textTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

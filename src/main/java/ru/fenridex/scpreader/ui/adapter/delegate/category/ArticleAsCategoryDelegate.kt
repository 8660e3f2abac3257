/*
 * Builds an adapter delegate that shows an ArticleAsCategoryViewModel as a single title row in the
 * ItemCategoryBinding layout. A tap on the row passes the bound item to the supplied lambda.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.category

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.databinding.ItemCategoryBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.ArticleAsCategoryViewModel

fun articleAsCategoryAdapterDelegate(
    itemClickedListener: (ArticleAsCategoryViewModel) -> Unit
) =
    adapterDelegateViewBinding<ArticleAsCategoryViewModel, MyListItem, ItemCategoryBinding>(
        { layoutInflater, root -> ItemCategoryBinding.inflate(layoutInflater, root, false) },
        block = {
            bind {
                // The click listener is set again on each bind, so a recycled row reports the item
                // it currently shows.
                itemView.setOnClickListener { itemClickedListener(item) }
                binding.titleTextView.text = item.title
            }
        }
    )

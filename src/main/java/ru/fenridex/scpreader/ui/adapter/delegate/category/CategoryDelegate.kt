/*
 * Builds the adapter delegate for CategoryViewModel rows, reusing the ItemCategoryBinding title
 * layout of the article-as-category delegate; a tap hands the bound category to the supplied
 * lambda.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.category

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.databinding.ItemCategoryBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel

fun categoryAdapterDelegate(
    itemClickedListener: (CategoryViewModel) -> Unit
) =
    adapterDelegateViewBinding<CategoryViewModel, MyListItem, ItemCategoryBinding>(
        { layoutInflater, root -> ItemCategoryBinding.inflate(layoutInflater, root, false) },
        block = {
            bind {
                // Setting the listener on every bind keeps a recycled row tied to the category it
                // currently shows.
                itemView.setOnClickListener { itemClickedListener(item) }
                binding.titleTextView.text = item.title
            }
        }
    )

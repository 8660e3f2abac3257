/*
 * Builds a list adapter delegate that inflates the search row for SearchViewModel items and makes
 * the whole row a button with no data of its own.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.category

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.databinding.ItemSearchBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.SearchViewModel

fun searchAdapterDelegate(itemClickedListener: () -> Unit): AdapterDelegate<List<MyListItem>> =
    adapterDelegateViewBinding<SearchViewModel, MyListItem, ItemSearchBinding>(
        { layoutInflater, parent -> ItemSearchBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The item is ignored; each bind only re-attaches a click listener that calls the
        // argument-less callback.
        bind { _ ->
            itemView.setOnClickListener {
                itemClickedListener()
            }
        }
    }

/*
 * Builds the list delegate for store rows. It inflates ItemStoreBinding, shows the item's title,
 * and passes the bound StoreViewModel to the given callback when the row is tapped.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.monetization.owned

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.fenridex.scpreader.databinding.ItemStoreBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.owned.StoreViewModel

fun storeAdapterDelegate(
    onStoreClicked: (storeViewModel: StoreViewModel) -> Unit
): AdapterDelegate<List<MyListItem>> {
    return adapterDelegateViewBinding<StoreViewModel, MyListItem, ItemStoreBinding>(
        { layoutInflater, root -> ItemStoreBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.storeTextView.setText(item.title)

            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now.
            itemView.setOnClickListener { onStoreClicked.invoke(item) }
        }
    }
}

/*
 * Builds a list adapter delegate that shows one intro page per item, inflating the page through
 * view binding and filling it from an IntroPageViewModel's title, message and background resource
 * id.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.intro

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.databinding.ItemIntroPageBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.intro.IntroPageViewModel

fun introPageAdapterDelegate(): AdapterDelegate<List<MyListItem>> = adapterDelegateViewBinding<IntroPageViewModel, MyListItem, ItemIntroPageBinding>(
        { layoutInflater, root -> ItemIntroPageBinding.inflate(layoutInflater, root, false) }
) {
    // Runs on every bind, including recycled holders, so all three views are overwritten each
    // time.
    bind {
        with(binding) {
            titleTextView.setText(item.title)
            messageTextView.setText(item.message)
            root.setBackgroundResource(item.backgroundResourceId)
        }
    }
}

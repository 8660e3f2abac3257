/*
 * Builds the list delegate that shows an AppNewsViewModel as a news row with a title, a message
 * with links, a formatted date and a read-state icon, and passes taps to an AppNewsListener.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.news

import android.text.method.LinkMovementMethod

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemAppNewsBinding
import ru.fenridex.scpreader.db.converter.ScpDateConverter
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel

fun appNewsAdapterDelegate(
    itemClickedListener: AppNewsListener
): AdapterDelegate<List<MyListItem>> {

    return adapterDelegateViewBinding<AppNewsViewModel, MyListItem, ItemAppNewsBinding>(
        viewBinding = { layoutInflater, parent -> ItemAppNewsBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is AppNewsViewModel },
        layoutInflater = AppNewsLayoutInflater
    ) {
        // Set once per view holder; it reads item at tap time, so it reports whichever news item
        // is bound then.
        itemView.setOnClickListener { itemClickedListener.onClick(item) }

        bind {
            with(binding) {
                titleTextView.setText(item.title)
                messageTextView.apply {
                    linksClickable = true
                    // Without this movement method, links in the message text would not react to
                    // taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    text = item.message
                }
                dateTextView.setText(ScpDateConverter.convertDate(item.date))

                // A read item shows the drafts icon; an unread one shows the markunread icon.
                val icon = if (item.isRead)
                    R.drawable.ic_drafts_black_24dp else R.drawable.ic_markunread_black_24dp
                readButton.setImageResource(icon)
                // Set again on each bind, so it passes the item from that bind.
                readButton.setOnClickListener { itemClickedListener.onReadClicked(item) }
            }
        }
    }
}

/*
 * Builds the list delegate for owned-subscription rows. Each bind checks the expiry against the
 * current UTC time to pick the title's icon and its tint. It also shows getIcon's image for the
 * period in months, formats the start and expiry dates in UTC, and forwards row taps to the
 * callback.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.monetization.owned.subscription

import android.content.res.ColorStateList
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import java.util.TimeZone

import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemSubscriptionOwnedBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.monetization.getIcon
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.owned.subscription.SubscriptionOwnedViewModel
import ru.fenridex.scpreader.ui.fragment.user.ProfileFragment

fun subscriptionOwnedAdapterDelegate(
    onSubscriptionClicked: (subscriptionViewModel: SubscriptionOwnedViewModel) -> Unit
): AdapterDelegate<List<MyListItem>> {
    return adapterDelegateViewBinding<SubscriptionOwnedViewModel, MyListItem, ItemSubscriptionOwnedBinding>(
        { layoutInflater, root -> ItemSubscriptionOwnedBinding.inflate(layoutInflater, root, false) }
    ) {
        // Turns one color resource into a single-color ColorStateList, resolved with itemView's
        // context, so every drawable state gets the same tint.
        fun TextView.setDrawableTint(@ColorRes colorRes: Int) {
            TextViewCompat.setCompoundDrawableTintList(
                this, ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, colorRes)
                )
            )
        }

        bind {
            binding.titleTextView.setText(item.title)
            // Taken once per bind, so both expiry checks below compare against the same moment;
            // isAfter is strict, so an expiry equal to now still counts as active.
            val localTime = LocalDateTime.now(DateTimeZone.UTC)

            // Expired subscriptions get a history icon, active ones a check mark
            val iconRes = if (localTime.isAfter(item.expireTimeMillis)) {
                R.drawable.ic_baseline_history_24
            } else {
                R.drawable.ic_baseline_done_outline_24
            }
            binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)

            // Uses the same test as the icon choice, so an expired row pairs the history icon with
            // grey and an active row pairs the check mark with green.
            if (localTime.isAfter(item.expireTimeMillis)) {
                binding.titleTextView.setDrawableTint(R.color.grey_500)
            } else {
                binding.titleTextView.setDrawableTint(R.color.material_green_500)
            }

            binding.purchaseIconImageView.setImageResource(
                getIcon(item.periodInMonths)
            )
            // Both dates use ProfileFragment's shared format and are converted to Date in UTC,
            // matching the UTC clock used for the expiry check.
            binding.startTimeTextView.setText(
                ProfileFragment.EXPIRE_DATE_FORMAT.format(
                    item.startTimeMillis.toDate(TimeZone.getTimeZone("UTC"))
                )
            )

            binding.expireTimeTextView.setText(
                ProfileFragment.EXPIRE_DATE_FORMAT.format(
                    item.expireTimeMillis.toDate(TimeZone.getTimeZone("UTC"))
                )
            )

            // Re-set on each bind so a recycled row reports its current subscription.
            itemView.setOnClickListener { onSubscriptionClicked.invoke(item) }
        }
    }
}

/*
 * Builds a RecyclerView adapter delegate that shows one article part as a row of tabs, one per
 * inner text part. Each bind rebuilds the tabs from the item, restores the stored selection, then
 * listens for taps. On a tap it writes the previous and new indexes back into the same view model
 * before calling the listener. The background stacks the layers RenderUtils computes from the
 * item's parents under a tab-coloured strip.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemArticleTabsBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TabsViewModel
import ru.fenridex.scpreader.ui.util.RenderUtils
import ru.fenridex.scpreader.util.getColorResCompat

fun tabsAdapterDelegate(itemClickedListener: (TabsViewModel) -> Unit) =
    adapterDelegateViewBinding<TabsViewModel, MyListItem, ItemArticleTabsBinding>({ inflater, root ->
        ItemArticleTabsBinding.inflate(inflater, root, false)
    }) {
        // A tap on the row itself passes the item with its indexes untouched.
        itemView.setOnClickListener { itemClickedListener(item) }

        bind {
            binding.tabLayout.apply {
                // Removed first so that building the tabs below fires no listener and listeners do
                // not pile up across repeated binds of a recycled view.
                clearOnTabSelectedListeners()
                removeAllTabs()
                // Example: three inner parts with selectedTabIndex 1 give tabs 0 to 2 with the
                // middle one selected; an index outside 0..2 selects none explicitly.
                item.textPart.innerTextParts.forEachIndexed { index, innerTextPart ->
                    newTab().also {
                        it.text = innerTextPart.data
                        addTab(it)
                        if (index == item.selectedTabIndex) {
                            it.select()
                        }
                    }
                }
                // Added only after the tabs exist, so the selections made while building are not
                // reported as user choices.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Example: from tab 1, tapping tab 2 leaves previouslySelectedTabIndex at
                        // 1 and selectedTabIndex at 2 before the listener runs.
                        item.previouslySelectedTabIndex = item.selectedTabIndex
                        item.selectedTabIndex = tab.position
                        itemClickedListener(item)
                    }

                    // Tapping the current tab or leaving one changes nothing.
                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                })
            }

            itemView.background = LayerDrawable(
                RenderUtils.calculateBackground(itemView.context, item.parents).toMutableList()
                    .also {
                        // Appended last so it draws over the parent layers, inset by defaultMargin
                        // on the left and right and not at all on the top or bottom.
                        it += InsetDrawable(
                            GradientDrawable().apply {
                                setColor(context.getColorResCompat(R.attr.backgroundTab))
                            },
                            context.resources.getDimensionPixelSize(R.dimen.defaultMargin),
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.defaultMargin),
                            0
                        )
                    }.toTypedArray()
            )
        }
    }

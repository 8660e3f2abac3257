/*
 * Builds an adapter delegate for a downloadable category row, with a title, an article count and a
 * range picker running from zero to the article count. Four plus and minus buttons nudge the
 * picker's thumbs by one. The picker listener keeps the selected span within the item's download
 * limit and reports every change to the DownloadCategoryListener. Tapping the title hands over the
 * item together with the picker's current range.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.download

import android.annotation.SuppressLint
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.jem.rubberpicker.RubberRangePicker
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.databinding.ItemCategoryToDownloadBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel

@SuppressLint("SetTextI18n")
fun categoryToDownloadAdapterDelegate(downloadCategoryListener: DownloadCategoryListener): AdapterDelegate<List<MyListItem>> =
    adapterDelegateViewBinding<CategoryToDownloadViewModel, MyListItem, ItemCategoryToDownloadBinding>(
        { layoutInflater, root -> ItemCategoryToDownloadBinding.inflate(layoutInflater, root, false) }
    ) {
        bind { _ ->
            // A limit of -1 means the whole category may be downloaded at once
            val noDownloadLimit = item.downloadLimit == -1

            with(binding) {
                titleTextView.text = item.title
                articlesCountTextView.text = item.articlesCount.toString()

                // Both branches set the icon and the visibility, so a recycled row never keeps the
                // previous item's check state.
                if (item.checked) {
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_check_black_24dp,
                        0,
                        0,
                        0
                    )
                    rangeView.visibility = View.VISIBLE
                } else {
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    rangeView.visibility = View.GONE
                }

                // Together these guards keep 0 ≤ start ≤ end ≤ articlesCount: start can rise only
                // while it is below end, and end can fall only while it is above start.
                startPlusView.setOnClickListener {
                    if (rangeSeekbar.currentStartValue < rangeSeekbar.currentEndValue) {
                        rangeSeekbar.currentStartValue += 1
                    }
                }
                startMinusView.setOnClickListener {
                    if (rangeSeekbar.currentStartValue > 0) {
                        rangeSeekbar.currentStartValue -= 1
                    }
                }
                endPlusView.setOnClickListener {
                    if (rangeSeekbar.currentEndValue < item.articlesCount) {
                        rangeSeekbar.currentEndValue += 1
                    }
                }
                endMinusView.setOnClickListener {
                    if (rangeSeekbar.currentEndValue > rangeSeekbar.currentStartValue) {
                        rangeSeekbar.currentEndValue -= 1
                    }
                }

                // The picker is reset on every bind. A limit of 50 with 200 articles starts at
                // 0..50, while a limit of -1 starts at 0..200.
                rangeSeekbar.min = 0
                rangeSeekbar.max = item.articlesCount
                rangeSeekbar.currentStartValue = 0
                rangeSeekbar.currentEndValue = if (noDownloadLimit) item.articlesCount
                else item.downloadLimit
                rangeSeekbar.setOnRubberRangePickerChangeListener(object :
                    RubberRangePicker.OnRubberRangePickerChangeListener {
                    // These hold the values from the previous callback, which show which thumb
                    // moved. Both start at 0.
                    private var previousStart = 0
                    private var previousEnd = 0

                    override fun onProgressChanged(
                        rangePicker: RubberRangePicker,
                        startValue: Int,
                        endValue: Int,
                        fromUser: Boolean
                    ) {
                        selectedRangeTextView.text =
                            getString(R.string.download_range, startValue, endValue)

                        // Keep the selected range within the download limit by moving the opposite thumb
                        if (!noDownloadLimit && endValue - startValue > item.downloadLimit) {
                            // If the end grew, the start is pulled up behind it. For example, with
                            // a limit of 50, a previous end of 40 and a new range of 0..60, the
                            // start becomes 10. Otherwise, if the start dropped, the end is pulled
                            // down to start plus the limit.
                            if (previousEnd < endValue) {
                                rangePicker.currentStartValue = endValue - item.downloadLimit
                            } else if (previousStart > startValue) {
                                rangePicker.currentEndValue = startValue + item.downloadLimit
                            }
                        }

                        // The current values are read back from the picker, so they include any
                        // clamping done above.
                        downloadCategoryListener.onDownloadRangeChanged(
                            rangePicker.currentStartValue,
                            rangePicker.currentEndValue
                        )

                        // The raw callback values are stored, not the clamped ones.
                        previousStart = startValue
                        previousEnd = endValue
                    }

                    override fun onStartTrackingTouch(
                        rangePicker: RubberRangePicker,
                        isStartThumb: Boolean
                    ) {

                    }

                    override fun onStopTrackingTouch(
                        rangePicker: RubberRangePicker,
                        isStartThumb: Boolean
                    ) {

                    }

                })

                // The row's checked state is not changed here; the listener gets the item and the
                // range and decides what happens next.
                titleView.setOnClickListener {
                    downloadCategoryListener.onClick(
                        item,
                        rangeSeekbar.currentStartValue,
                        rangeSeekbar.currentEndValue
                    )
                }
            }
        }
    }

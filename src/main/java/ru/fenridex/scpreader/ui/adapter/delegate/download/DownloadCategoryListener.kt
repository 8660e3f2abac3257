/*
 * Receives range changes from the download row's picker, and title taps with the tapped item and
 * its range.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.download

import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel

interface DownloadCategoryListener {
    fun onDownloadRangeChanged(startValue: Int, endValue: Int)

    fun onClick(category: CategoryToDownloadViewModel, startValue: Int, endValue: Int)
}

/*
 * Receives taps on a news row and on that row's read toggle.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.news

import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel

interface AppNewsListener {
    fun onClick(appNews: AppNewsViewModel)

    fun onReadClicked(appNews: AppNewsViewModel)
}

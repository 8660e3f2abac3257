/*
 * Lists the dialogs the article-list delegate asks its view to show. OneExecutionStateStrategy
 * makes Moxy deliver each command once instead of replaying it when the view reattaches.
 */
package ru.fenridex.scpreader.delegate.article

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel

interface ArticleListView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHasIframeDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel)
}

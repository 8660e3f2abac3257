/*
 * Declares what the search screen can be told to do: show or enable its progress indicators and
 * scroll listener, show results and toggle a short-query hint. Each of these keeps only its latest
 * value for a view that attaches later.
 */
package ru.fenridex.scpreader.mvp.view.search

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.delegate.article.ArticleListView
import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper

/**
 * The message, snackbar and dialog calls come from the two inherited contracts, not from this
 * interface.
 */
interface SearchView : BaseMvpView, ArticleListView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSwipeProgressBar(showSwipeProgressBar: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBottomProgress(showBottomProgress: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableScrollListener(enableScrollListener: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableSwipeProgressBar(enable: Boolean)

    /**
     * Only the most recent call is kept for replay, so each call should pass the complete list
     * that a newly attached view must display.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMinQueryMessage(show: Boolean)

}

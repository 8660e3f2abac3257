/*
 * Declares the news screen contract: pull-to-refresh spinner visibility, whether swiping is
 * enabled, and the news list. Each method is annotated so a re-attached view gets only the most
 * recent call of that method.
 */
package ru.fenridex.scpreader.mvp.view.news

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel

interface AppNewsView : BaseMvpView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showSwipeProgressBar(showSwipeProgressBar: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun enableSwipeProgressBar(enable: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAppNews(appNews: List<AppNewsViewModel>)
}

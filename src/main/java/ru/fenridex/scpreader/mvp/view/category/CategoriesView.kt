/*
 * Declares what the presenter can tell a categories screen: show its list items, the current
 * language, a language picker, and a swipe-refresh indicator. Each command has a strategy that
 * decides whether a re-attached view gets it again.
 */
package ru.fenridex.scpreader.mvp.view.category

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangeView
import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.MyListItem

interface CategoriesView : BaseMvpView, LanguageChangeView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategories(categories: List<MyListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showLanguage(language: ScpConstants.Language)

    /**
     * This command is delivered only once, so the picker is not shown again when a view
     * re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSwipeProgressBar(showSwipeProgressBar: Boolean)

}

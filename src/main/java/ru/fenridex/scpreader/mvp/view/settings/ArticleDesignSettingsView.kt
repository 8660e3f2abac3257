/*
 * View contract for the article text size multiplier; with its strategy, each method replays only
 * its latest call to a view that attaches later.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.mvp.BaseMvpView

interface ArticleDesignSettingsView : BaseMvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setArticleTextSizeMultiplier(articleTextSizeMultiplier: Float)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showArticleTextSizeMultiplier(articleTextSizeMultiplier: Float)
}

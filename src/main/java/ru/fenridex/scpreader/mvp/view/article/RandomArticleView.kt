/*
 * Declares the calls the random-article screen takes: progress, reload button and language display
 * on top of the base message calls. Each annotation chooses whether Moxy keeps only the latest
 * call or delivers it once.
 */
package ru.fenridex.scpreader.mvp.view.article

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangeView
import ru.fenridex.scpreader.mvp.BaseMvpView

interface RandomArticleView : BaseMvpView, LanguageChangeView {

    /**
     * Only the latest progress state is kept and replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgressBar(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReloadRandomArticleButton(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showLanguage(language: ScpConstants.Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language)

}

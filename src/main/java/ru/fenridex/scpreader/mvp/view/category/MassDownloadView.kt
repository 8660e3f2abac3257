/*
 * Declares the screen contract a presenter drives for choosing categories to download in bulk: the
 * shown limit, the category list, progress, reload and download-button states, plus one-shot help,
 * login and language dialogs. Each method's Moxy strategy decides replay: AddToEndSingleStrategy
 * keeps only the latest call of that method for a view that attaches later, while
 * OneExecutionStateStrategy delivers a call once and then drops it.
 */
package ru.fenridex.scpreader.mvp.view.category

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangeView
import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel

interface MassDownloadView : BaseMvpView, LanguageChangeView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDownloadLimit(downloadLimit: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDownloadCategories(data: List<CategoryToDownloadViewModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgressBar(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReloadButton(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableDownloadButton(enable: Boolean)

    /**
     * Delivered once and then dropped, so a view that attaches again does not reopen this help;
     * the login dialog below works the same way.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDownloadLimitHelp()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showIncreaseDownloadLimitButton(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showLanguage(language: ScpConstants.Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language)

}

/*
 * Declares what a presenter can tell the article-list screen for a category, and gives each method
 * a Moxy strategy that decides how its call is kept for views that attach later. Methods inherited
 * from the three parent interfaces are overridden here only to attach a strategy.
 */
package ru.fenridex.scpreader.mvp.view.category

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.article.ArticleListView
import ru.fenridex.scpreader.delegate.language.LanguageChangeView
import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper

interface CategoryArticlesView : BaseMvpView, LanguageChangeView, ArticleListView {

    /**
     * AddToEndSingleStrategy keeps only the latest call of each method, so lasting UI state such
     * as flags, progress visibility, the list and the title comes back from its last value.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableScrollListener(enableScrollListener: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableSwipeProgressBar(enable: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategoryTitle(title: String)

    /**
     * OneExecutionStateStrategy delivers a dialog request once and then forgets it, so a view
     * attaching later does not reopen the dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showHasIframeDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showLanguage(language: ScpConstants.Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showListOptionsDialog(isOfflineModeUsedForCategory: Boolean, isOfflineModeEnabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSwipeProgressBar(showSwipeProgressBar: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBottomProgress(showBottomProgress: Boolean)

    /**
     * A confirmation request made while detached is shown once, when a view next attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel)
}

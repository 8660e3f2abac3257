/*
 * Declares the screen contract for the saved-articles list, combining the base, language-change
 * and article-list views and giving each call a Moxy state strategy. Calls with
 * AddToEndSingleStrategy keep only their latest invocation, which is replayed when a view
 * reattaches. Calls with OneExecutionStateStrategy, used for the dialogs, are delivered once.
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

interface SavedView : BaseMvpView, LanguageChangeView, ArticleListView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)

    /**
     * Dialogs are delivered only once, so a recreated screen does not reopen a confirmation that
     * was already shown.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteAllArticleConfirmDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showHasIframeDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showLanguage(language: ScpConstants.Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel)
}

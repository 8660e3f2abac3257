/*
 * Declares the screen contract a presenter drives to show an article, either as list items or as
 * an iframe page, along with the empty state, refresh spinner, scroll position, dialogs, ads and
 * language controls. Each method carries a Moxy strategy annotation that decides whether a call is
 * kept for replay to a re-attached view or delivered once.
 */
package ru.fenridex.scpreader.mvp.view.article

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangeView
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.language.Lang
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings
import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.MyListItem

interface ArticleView : BaseMvpView, LanguageChangeView {
    /**
     * AddToEndSingle keeps only the latest call per method, so a recreated view gets back the last
     * article, spinner state or scroll position.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showArticle(articleToLang: ArticleToLang, articleItems: List<MyListItem>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showIframeArticle(articleToLang: ArticleToLang, lang: Lang, articleDesignSettings: ArticleDesignSettings)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSwipeProgressBar(show: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun scrollToPosition(position: Int)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDialog(title: String, textToShow: String)

    /**
     * OneExecution delivers once and then drops the call, so ad loading is not restarted on every
     * re-attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun loadBannedAds()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBannedAds(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showLanguage(language: ScpConstants.Language)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language)
}

/*
 * Supplies Moxy with the view state for the random article presenter, building a new
 * RandomArticleView$$State on each getViewState call.
 */
package ru.fenridex.scpreader.mvp.presenter.article

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.article.`RandomArticleView$$State`

/**
 * Для связи Презентера и ViewState.
 */
open class `RandomArticlePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RandomArticleView$$State`()
}

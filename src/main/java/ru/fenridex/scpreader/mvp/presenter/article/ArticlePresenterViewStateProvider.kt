/*
 * Supplies Moxy with a new ArticleView$$State whenever it asks for the article view state.
 */
package ru.fenridex.scpreader.mvp.presenter.article

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.article.`ArticleView$$State`

class `ArticlePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ArticleView$$State`()
    }
}

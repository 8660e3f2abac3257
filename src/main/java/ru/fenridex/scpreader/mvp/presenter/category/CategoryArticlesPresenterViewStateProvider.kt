/*
 * Supplies Moxy with a new CategoryArticlesView$$State for CategoryArticlesPresenter, which
 * records view commands and replays them to reattached views.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.category.`CategoryArticlesView$$State`

open class `CategoryArticlesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CategoryArticlesView$$State`()
    }
}

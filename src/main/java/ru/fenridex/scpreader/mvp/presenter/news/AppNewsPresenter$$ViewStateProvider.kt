/*
 * Provides Moxy with a new AppNewsView$$State whenever a view state is requested for this
 * presenter.
 */
package ru.fenridex.scpreader.mvp.presenter.news

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.news.`AppNewsView$$State`

class `AppNewsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AppNewsView$$State`()
}

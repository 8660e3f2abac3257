/*
 * Gives Moxy a new SearchView$$State on each call, the view state that keeps SearchPresenter's
 * view commands for its views.
 */
package ru.fenridex.scpreader.mvp.presenter.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.search.`SearchView$$State`

/**
 * Supplies the SearchView state object used by SearchPresenter.
 */
class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SearchView$$State`()
    }
}

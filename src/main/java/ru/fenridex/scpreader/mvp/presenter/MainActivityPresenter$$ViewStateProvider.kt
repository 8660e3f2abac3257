package ru.fenridex.scpreader.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.`MainActivityView$$State`

/**
 * Gives Moxy a new MainActivityView state object on each request for MainActivityPresenter's view
 * state.
 */
class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainActivityView$$State`()
    }
}

package ru.fenridex.scpreader.mvp.presenter.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.main.`MainView$$State`

/**
 * Supplies the MainView state object used by MainPresenter.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainView$$State`()
    }
}

/*
 * Gives Moxy the view state for ProfilePresenter; each call builds a new ProfileView$$State.
 */
package ru.fenridex.scpreader.mvp.presenter.user

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.user.`ProfileView$$State`

// Moxy locates this class by its name
open class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileView$$State`()
    }
}

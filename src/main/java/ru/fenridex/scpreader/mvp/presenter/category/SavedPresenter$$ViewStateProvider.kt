/*
 * Gives Moxy a new SavedView$$State each time it asks for the view state that SavedPresenter's
 * commands go through.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.category.`SavedView$$State`

class `SavedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SavedView$$State`()
    }
}

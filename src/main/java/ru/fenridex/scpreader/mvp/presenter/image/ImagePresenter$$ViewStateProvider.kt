/*
 * Gives Moxy a new ImageView$$State each time it asks for the view state that ImagePresenter's
 * commands go through.
 */
package ru.fenridex.scpreader.mvp.presenter.image

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.image.`ImageView$$State`

class `ImagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ImageView$$State`()
    }
}

/*
 * Gives Moxy a new MassDownloadView state object each time it asks for the view state of
 * MassDownloadPresenter.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.category.`MassDownloadView$$State`

class `MassDownloadPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MassDownloadView$$State`()
}

/*
 * Supplies Moxy with the view state used by the design settings presenter.
 */
package ru.fenridex.scpreader.mvp.presenter.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.settings.`DesignSettingsView$$State`

open class `DesignSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new state object is built on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `DesignSettingsView$$State`()
}

/*
 * Gives Moxy a new AdsSettingsView$$State on each request, which keeps the view commands sent by
 * AdsSettingsPresenter.
 */
package ru.fenridex.scpreader.mvp.presenter.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.settings.`AdsSettingsView$$State`

class `AdsSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AdsSettingsView$$State`()
    }
}

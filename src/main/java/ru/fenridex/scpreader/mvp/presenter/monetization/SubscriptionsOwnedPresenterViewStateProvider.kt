/*
 * Gives Moxy the view state for SubscriptionsOwnedPresenter by returning a new
 * `SubscriptionsOwnedView$$State` each time getViewState is called.
 */
package ru.fenridex.scpreader.mvp.presenter.monetization

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.monetization.`SubscriptionsOwnedView$$State`

class `SubscriptionsOwnedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `SubscriptionsOwnedView$$State`()
}

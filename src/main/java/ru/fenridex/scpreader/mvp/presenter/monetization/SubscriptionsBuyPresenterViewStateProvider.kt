/*
 * Gives Moxy a new SubscriptionsBuyView state object, which records view commands for this
 * presenter's attached views.
 */
package ru.fenridex.scpreader.mvp.presenter.monetization

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.fenridex.scpreader.mvp.view.monetization.`SubscriptionsBuyView$$State`

class `SubscriptionsBuyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SubscriptionsBuyView$$State`()
}

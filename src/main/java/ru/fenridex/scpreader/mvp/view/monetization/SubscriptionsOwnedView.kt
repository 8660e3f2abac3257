/*
 * Declares what the owned-subscriptions screen must show: the list of subscription items, a
 * reload-purchase-info button toggle and a progress toggle. Each call is kept so that only the
 * latest one is replayed to a view that attaches again.
 */
package ru.fenridex.scpreader.mvp.view.monetization

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.MyListItem

interface SubscriptionsOwnedView : BaseMvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showSubscriptions(subscriptions: List<MyListItem>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showReloadPurchaseInfoButton(show: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)
}

/*
 * Declares the subscription purchase screen's view calls; all four keep only their latest value
 * for replay to a newly attached view.
 */
package ru.fenridex.scpreader.mvp.view.monetization

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.PurchaseViewModel

interface SubscriptionsBuyView : BaseMvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSubscriptions(subscriptions: List<PurchaseViewModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReloadPurchaseInfoButton(show: Boolean)

    /**
     * showProgress(true) followed by showProgress(false) leaves only the false call to replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNotSupporterInThisVersionView(show: Boolean)
}

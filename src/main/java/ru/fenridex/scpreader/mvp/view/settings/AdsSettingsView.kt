/*
 * Declares what a presenter can ask the ads settings screen to show: banner or native ads in
 * articles, the remove-ads controls, progress and a login dialog. Each method's Moxy strategy
 * annotation decides whether a view that attaches later gets the call replayed.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.fenridex.scpreader.mvp.BaseMvpView

interface AdsSettingsView : BaseMvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBannerInArticleEnabled(bannerInsteadOfNative: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setNativeInArticleEnabled(bannerInsteadOfNative: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDisableAllAdsPanel(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRemoveAdsButtonText(periodInMonths: Int, productPrice: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRemoveAdsButton(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReloadPurchaseInfoButton(show: Boolean)

    /**
     * The dialog request reaches a view a single time and is then dropped, so recreating the
     * screen does not reopen it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRemoveAdsForMonthNotSupportedButton(show: Boolean)
}

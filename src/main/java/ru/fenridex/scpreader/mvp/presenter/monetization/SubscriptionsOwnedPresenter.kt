/*
 * Loads the user's owned subscriptions through PurchasesInteractor when the view first attaches
 * and turns them into one flat list: a header for each store, followed by that store's
 * subscriptions with the latest expiry first. Progress, errors and the finished list all go to the
 * Moxy view state. A failed load shows a reload button, and clicking it repeats the same load.
 * Clicking a subscription row opens the store at that product id through PurchaseGateway, while
 * clicking a header opens the store with no product.
 */
package ru.fenridex.scpreader.mvp.presenter.monetization

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.interactor.monetization.PurchasesInteractor
import ru.fenridex.scpreader.monetization.purchase.PurchaseGateway
import ru.fenridex.scpreader.monetization.purchase.getPeriodInMonthsFromSubscriptionId
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.monetization.SubscriptionsOwnedView
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.owned.StoreViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.owned.subscription.SubscriptionOwnedViewModel
import ru.terrakok.cicerone.Router

import timber.log.Timber

import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

@InjectViewState
class SubscriptionsOwnedPresenter @Inject constructor(
    override val router: Router,
    private val purchasesInteractor: PurchasesInteractor
) : BasePresenter<SubscriptionsOwnedView>(router) {

    /**
     * Set only by the scope injection in init, not by the constructor.
     */
    private val purchaseGateway: PurchaseGateway by inject()

    init {
        // Injects the delegated fields from the APP and MAIN_ACTIVITY scopes, so purchaseGateway
        // can be used only after this line runs.
        KTP.openScopes("APP", "MAIN_ACTIVITY").inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOwnedSubscriptions()
    }

    private fun loadOwnedSubscriptions() {
        // doOnEvent fires on both success and error, so progress is hidden however the request
        // ends.
        val resultSingle: Single<List<MyListItem>> =
            purchasesInteractor.getUserSubscriptions()
                .doOnSubscribe {
                    // Runs at the start of every attempt, including retries from
                    // onReloadPurchaseInfoClicked.
                    viewState.showReloadPurchaseInfoButton(false)
                    viewState.showProgress(true)
                }
                .doOnEvent { _, _ ->
                    viewState.showProgress(false)
                }
                .map { userSubscriptionsDto ->
                    val viewModels = mutableListOf<MyListItem>()

                    // A store with no subscriptions gets no header, so if both lists are empty the
                    // result is an empty list.
                    if (userSubscriptionsDto.huaweiSubscriptions.isNotEmpty()) {
                        viewModels.add(StoreViewModel("Huawei"))
                        viewModels.addAll(userSubscriptionsDto.huaweiSubscriptions
                            .sortedByDescending {
                                it.expiryTimeMillis
                            }
                            .map {
                                // Each !! throws on a missing field, and inside map that exception
                                // ends the Single through onError, so one incomplete entry fails
                                // the whole load.
                                SubscriptionOwnedViewModel(
                                    title = it.productName!!,
                                    productId = it.productId!!,
                                    periodInMonths = it.productId.getPeriodInMonthsFromSubscriptionId(),
                                    startTimeMillis = it.startTimeMillis!!,
                                    expireTimeMillis = it.expiryTimeMillis!!
                                )
                            })
                    }

                    if (userSubscriptionsDto.googleSubscriptions.isNotEmpty()) {
                        viewModels.add(StoreViewModel("Google"))
                        viewModels.addAll(userSubscriptionsDto.googleSubscriptions
                            .sortedByDescending {
                                it.expiryTimeMillis
                            }
                            .map {
                                // Here the sku serves as the title, the product id and the source
                                // of the period.
                                SubscriptionOwnedViewModel(
                                    title = it.sku!!,
                                    productId = it.sku,
                                    periodInMonths = it.sku.getPeriodInMonthsFromSubscriptionId(),
                                    startTimeMillis = it.startTimeMillis!!,
                                    expireTimeMillis = it.expiryTimeMillis!!
                                )
                            })
                    }

                    // The list mixes StoreViewModel headers with SubscriptionOwnedViewModel rows,
                    // so it is typed List<MyListItem>.
                    return@map viewModels
                }

        // Each load, reloads included, adds its own subscription to compositeDisposable.
        resultSingle.subscribeBy(
            onError = {
                Timber.e(it, "Error while loadPurchaseInfo")
                viewState.showMessage(it.message ?: "Unexpected error!")
                viewState.showReloadPurchaseInfoButton(true)
            },
            onSuccess = {
                viewState.showReloadPurchaseInfoButton(false)
                viewState.showSubscriptions(it)
            })
            .addTo(compositeDisposable)
    }

    fun onReloadPurchaseInfoClicked() {
        // Repeats the full load, and a successful result replaces the shown list through
        // showSubscriptions.
        loadOwnedSubscriptions()
    }

    fun onSubscriptionClicked(subscriptionOwnedViewModel: SubscriptionOwnedViewModel) {
        Timber.d("onSubscriptionClicked $subscriptionOwnedViewModel")
        purchaseGateway.openStore(subscriptionOwnedViewModel.productId)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onStoreClicked(storeViewModel: StoreViewModel) {
        Timber.d("onStoreClicked: $storeViewModel")
        // Unlike onSubscriptionClicked, this passes no product id.
        purchaseGateway.openStore()
    }
}

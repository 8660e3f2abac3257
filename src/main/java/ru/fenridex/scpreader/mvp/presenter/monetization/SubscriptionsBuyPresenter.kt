/*
 * Loads the subscriptions the billing gateway offers, sorts them by price with a per-month
 * discount, and buys the one the user taps. Both flows first read one current value from the
 * gateway's connection-state stream and branch on it: a connected state goes on, a reported
 * exception fails, and other states ask the gateway to reconnect instead. A purchase then waits
 * for the gateway's next billing result and registers the product through the purchases
 * interactor. It then refreshes the user and reports the new end date. Every subscription is added
 * to the composite disposable.
 */
package ru.fenridex.scpreader.mvp.presenter.monetization

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.db.converter.ScpDateConverter
import ru.fenridex.scpreader.interactor.monetization.PurchasesInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.converter.PurchaseConverter
import ru.fenridex.scpreader.monetization.purchase.BillingServiceConnectionState
import ru.fenridex.scpreader.monetization.purchase.BillingServicePurchaseException
import ru.fenridex.scpreader.monetization.purchase.InappType
import ru.fenridex.scpreader.monetization.purchase.NotSupporterInThisVersionException
import ru.fenridex.scpreader.monetization.purchase.PurchaseGateway
import ru.fenridex.scpreader.monetization.purchase.PurchaseResult
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.monetization.SubscriptionsBuyView
import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.PurchaseViewModel
import ru.fenridex.scpreader.util.IntentUtils
import ru.terrakok.cicerone.Router

import timber.log.Timber

import toothpick.ktp.KTP
import toothpick.ktp.delegate.EagerDelegateProvider

@InjectViewState
class SubscriptionsBuyPresenter @Inject constructor(
    override val router: Router,
    private val purchasesInteractor: PurchasesInteractor,
    private val userInteractor: UserInteractor,
    private val purchaseConverter: PurchaseConverter
) : BasePresenter<SubscriptionsBuyView>(router) {

    /**
     * The constructor does not set this; the eager delegate is filled when the init block injects
     * this instance.
     */
    private val purchaseGateway: PurchaseGateway by EagerDelegateProvider(PurchaseGateway::class.java)

    init {
        // Injects through the APP then MAIN_ACTIVITY scope chain, which is what fills the
        // purchaseGateway delegate.
        KTP.openScopes("APP", "MAIN_ACTIVITY").inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first load does not force a reconnect when billing is not connected.
        loadSubscriptionsToBuy(false)
    }

    /**
     * force only decides whether a state that is not connected triggers connectToBillingService.
     * Any state other than success or an unsupported-version error completes the Maybe empty, so
     * the view gets an empty list and the reload button.
     */
    private fun loadSubscriptionsToBuy(force: Boolean) {
        purchaseGateway.billingServiceConnectionState()
            .firstOrError()
            .flatMapMaybe { result ->
                Maybe.fromCallable {
                    // Returning null from fromCallable completes the Maybe with no value, which
                    // skips every later map and lands in onComplete.
                    when {
                        result is BillingServiceConnectionState.BillingServiceConnectionSuccess -> Unit //если он имеет интерфейс BillingServiceConnectionSuccess, то возвращает Unit
                        result is BillingServiceConnectionState.BillingServiceConnectionException && result.cause is NotSupporterInThisVersionException //если он имеет интерфейс BillingServiceConnectionException и он не поддерживается
                        -> throw NotSupporterInThisVersionException() //выбрасывается исключение NOT SUPPORTER
                        else -> null
                    }
                }
            }
            .doOnComplete {
                if (force) purchaseGateway.connectToBillingService(true)
            }
            .flatMap { purchaseGateway.getSubscriptionsToBuy(purchaseGateway.getSubsIds()).toMaybe() }
            .map {
                // The mapping runs on the gateway's emitting thread, because the switch to the
                // main thread comes later.
                purchaseConverter.convertCollection(it, purchaseConverter::convert)
            }
            .map { purchases ->
                purchases.sortedBy { it.price }
            }
            .map { purchases ->

                // скидка за месяц относительно самой дешёвой подписки
                val firstPrice = purchases.first().price

                // Compares each plan's monthly price with the cheapest plan's full price and
                // truncates with toInt. Example: cheapest 100, six months at 480 gives 480/6=80,
                // then 80*100/100=80, so the discount is 20. An empty list makes first() throw,
                // which reaches onError as a plain message.
                purchases
                    .map { purchase ->
                        purchase.copy(
                            discount = 100 - (purchase.price / purchase.periodInMonths * 100 / firstPrice).toInt()
                        )
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Reset before the request, so a retry hides the old reload button while progress
                // shows.
                viewState.showReloadPurchaseInfoButton(false)
                viewState.showProgress(true)
            }
            .doOnEvent { _, _ ->
                viewState.showProgress(false)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Error while loadPurchaseInfo")
                    if (it is NotSupporterInThisVersionException) {
                        // An unsupported version is treated as final, so no reload button is
                        // offered.
                        viewState.showNotSupporterInThisVersionView(true)
                        viewState.showReloadPurchaseInfoButton(false)
                    } else {
                        // Falls back to the cause's message, then to fixed text, when the error
                        // has no message.
                        viewState.showMessage(it.message ?: it.cause?.message ?: "Unexpected error!")
                        viewState.showReloadPurchaseInfoButton(true)
                    }
                },
                onSuccess =
                {
                    viewState.showReloadPurchaseInfoButton(false)
                    viewState.showSubscriptions(it)
                },
                onComplete =
                {
                    viewState.showReloadPurchaseInfoButton(true)
                    viewState.showSubscriptions(emptyList())
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Forcing lets a retry reconnect to billing if the service is still not connected.
     */
    fun onReloadPurchaseInfoClicked() {
        loadSubscriptionsToBuy(true)
    }

    /**
     * Starts a purchase for the tapped item, and only a connected state reaches startPurchase.
     * Login-needed completes empty, which triggers a reconnect. RxJava's Maybe.flatMapSingle then
     * signals NoSuchElementException, so the user sees an error and must tap again.
     */
    fun onSubscriptionClicked(purchaseViewModel: PurchaseViewModel) {
        Timber.d("purchaseViewModel clicked: $purchaseViewModel")
        purchaseGateway.billingServiceConnectionState()
            .firstOrError()
            .flatMapMaybe { state ->
                Timber.d("state: $state")
                when (state) {
                    is BillingServiceConnectionState.BillingServiceConnectionSuccess -> Maybe.fromCallable { }
                    is BillingServiceConnectionState.BillingServiceConnectionException -> Maybe.error(state.cause) //если state имеет интерфейс BillingServiceConnectionException
                    BillingServiceConnectionState.BillingServiceConnectionLoginNeeded -> Maybe.fromCallable<Unit> { null } //если state имеет интерфейс LoginNeeded
                }
            }
            .doOnComplete { purchaseGateway.connectToBillingService(true) }
            .flatMapSingle { purchaseGateway.startPurchase(purchaseViewModel.productId, InappType.SUBS) } //если state имеет интерфейс BillingServiceConnectionSuccess
            .flatMap {
                // Takes only the first billing result emitted after startPurchase; singleOrError
                // fails if the stream ends without one.
                purchaseGateway.billingResultState()
                    .doOnNext { Timber.d("billingResultState: $it") }
                    .take(1)
                    .singleOrError()
            }
            .flatMap { purchaseResult ->

                when (purchaseResult) {
                    is PurchaseResult.Success -> Single.fromCallable { purchaseResult.products.first() }

                    is PurchaseResult.Error ->
                        if (purchaseResult.error is BillingServicePurchaseException && purchaseResult.error.errorCode == -1) {
                            // Error code -1 is handled by reading owned subscriptions and applying
                            // the first one. An empty list becomes an IllegalStateException that
                            // carries the purchase error.
                            purchaseGateway.getOwnedSubscriptions().map { ownedSubscriptions ->
                                if (ownedSubscriptions.isEmpty()) {
                                    throw IllegalStateException("Get owned subscriptions returned empty list!", purchaseResult.error)
                                } else
                                    ownedSubscriptions.first()
                            }
                        } else
                            Single.error(purchaseResult.error)
                }
            }.observeOn(Schedulers.io())
            .flatMap {
                // Registration runs on the io scheduler. The !! operators require productId,
                // subscriptionId and purchaseToken, and a null one ends in onError.
                purchasesInteractor.applyProduct(
                    InappType.SUBS,
                    productId = it.productId!!,
                    subscriptionId = it.subscriptionId!!,
                    purchaseToken = it.purchaseToken!!,
                    accountFlag = it.accountFlag
                )
            }
            .flatMap { userInteractor.updateUser() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { updatedUser ->
                    Timber.d("Successful purchase! User updated: $updatedUser")
                    val date: Date = updatedUser.offlineLimitDisabledEndDate!!.toDate(TimeZone.getTimeZone("UTC"))
                    val dateString = ScpDateConverter.convertDate(date)
                    Timber.d("dateString: $dateString")
                    viewState.showMessage(R.string.purchaseSuccess, dateString)
                },
                onError = {
                    Timber.e(it, "Purchase error!")
                    viewState.showMessage(it.message ?: "Unexpected error!")
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Leaves the screen through the Cicerone router.
     */
    fun onBackPressed() {
        router.exit()
    }

    /**
     * Opens the given link through IntentUtils.
     */
    fun onOpenSiteClicked(link: String) {
        IntentUtils.openUrl(link)
    }
}

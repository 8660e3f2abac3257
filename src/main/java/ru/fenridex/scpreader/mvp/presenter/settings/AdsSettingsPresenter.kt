/*
 * Drives the ads settings screen: it shows the stored article-ad preference, watches the user's
 * premium status and, for users without premium, loads the price of the ad-removal subscription
 * from the billing gateway. A purchase runs two chains side by side. One checks the billing
 * connection and starts the purchase flow. The other takes the first billing result, registers the
 * bought product through purchasesInteractor and refreshes the user. Every subscription, including
 * the auth delegate's, goes into the shared compositeDisposable, and all feedback reaches the
 * screen through viewState calls.
 */
package ru.fenridex.scpreader.mvp.presenter.settings

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.delegate.auth.SocialAuthPresenter
import ru.fenridex.scpreader.delegate.auth.SocialAuthPresenterDelegate
import ru.fenridex.scpreader.interactor.monetization.PurchasesInteractor
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.interactor.user.AuthInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.monetization.purchase.BillingServiceConnectionState.BillingServiceConnectionException
import ru.fenridex.scpreader.monetization.purchase.BillingServiceConnectionState.BillingServiceConnectionLoginNeeded
import ru.fenridex.scpreader.monetization.purchase.BillingServiceConnectionState.BillingServiceConnectionSuccess
import ru.fenridex.scpreader.monetization.purchase.BillingServiceDisconnectedException
import ru.fenridex.scpreader.monetization.purchase.BillingServicePurchaseException
import ru.fenridex.scpreader.monetization.purchase.InappType
import ru.fenridex.scpreader.monetization.purchase.NotSupporterInThisVersionException
import ru.fenridex.scpreader.monetization.purchase.PurchaseGateway
import ru.fenridex.scpreader.monetization.purchase.PurchaseResult
import ru.fenridex.scpreader.monetization.purchase.periodInMonths
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.settings.AdsSettingsView
import ru.fenridex.scpreader.service.SyncDataWorker
import ru.fenridex.scpreader.util.IntentUtils
import ru.terrakok.cicerone.Router
import timber.log.Timber
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

/**
 * The presenter meets SocialAuthPresenter through the delegate below, whose callbacks toggle
 * progress, show the outcome and, after a successful login, queue a one-time data sync.
 */
@InjectViewState
class AdsSettingsPresenter @Inject constructor(
    override val router: Router,
    private val authInteractor: AuthInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val userInteractor: UserInteractor,
    private val adsInteractor: ScpAdsInteractor,
    private val purchasesInteractor: PurchasesInteractor,
) : BasePresenter<AdsSettingsView>(router), SocialAuthPresenter {

    object SkuConst {
        /**
         * This single product id is used both to look up the price and to start the subscription
         * purchase.
         */
        const val REMOVE_ADS = "full_1_month_04072021"
    }

    /** Social authentication delegate */
    override val socialAuthPresenterDelegate: SocialAuthPresenterDelegate =
        SocialAuthPresenterDelegate(compositeDisposable,
            onStartAuthCallback = { viewState.showProgress(true) },
            onError = {
                viewState.showProgress(false)
                viewState.showMessage("Login error: $it")
            },
            onSuccess = {
                viewState.showProgress(false)
                viewState.showMessage(R.string.login_success_message)
                SyncDataWorker.launchOneTime()
            })

    /**
     * This is filled in by the inject(this) call in init, so it is set before any view callback
     * reaches the billing chains.
     */
    private val purchaseGateway: PurchaseGateway by inject()

    init {
        // Opens the APP scope with MAIN_ACTIVITY beneath it and injects into this presenter, which
        // supplies purchaseGateway.
        KTP.openScopes("APP", "MAIN_ACTIVITY").inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The setting drives two mutually exclusive switches: isBannerInsteadOfNative=true turns
        // banner on and native off, and false does the reverse.
        settingsInteractor.appSettings()
            .subscribeBy { settings ->
                viewState.setBannerInArticleEnabled(settings.isBannerInsteadOfNative)
                viewState.setNativeInArticleEnabled(!settings.isBannerInsteadOfNative)
            }
            .addTo(compositeDisposable)

        // Premium status is observed continuously, so each emission re-decides the panel. On error
        // the panel is handled as for a user without premium, so the offer still loads.
        userInteractor.isPremiumUserWithUpdates()
            .subscribeBy(
                onError = {
                    Timber.e(it, "isPremiumUserWithUpdates error!")
                    viewState.showMessage(it.message ?: "Unexpected error!")
                    viewState.showDisableAllAdsPanel(true)
                    loadPurchaseInfo(false)
                },
                onNext = { isPremiumUser ->
                    if (isPremiumUser) {
                        // Premium users get no removal offer, so the panel is hidden and billing
                        // is never queried.
                        viewState.showDisableAllAdsPanel(false)
                    } else {
                        viewState.showDisableAllAdsPanel(true)
                        loadPurchaseInfo(false)
                    }
                },
            )
            .addTo(compositeDisposable)
    }

    /**
     * Reads only the current billing connection state and ends in one of three outcomes: an error,
     * an empty completion when no product is fetched, or a success that queries REMOVE_ADS details
     * and keeps the first product. forceConnect is true only from the reload button. It makes an
     * empty result trigger a connection attempt and makes ordinary errors visible as messages.
     */
    private fun loadPurchaseInfo(forceConnect: Boolean) {
        Timber.d("loadPurchaseInfo: $forceConnect")
        purchaseGateway.billingServiceConnectionState()
            .firstOrError()
            .flatMapMaybe { billingServiceConnectionState ->
                // completes empty when login is needed
                Maybe.fromCallable<Unit> {
                    // An exception state becomes an error, success yields Unit, and any other
                    // state returns null, which makes fromCallable complete empty. The
                    // not-supported cause is rethrown as a fresh
                    // NotSupporterInThisVersionException so onError can match it by type.
                    when(billingServiceConnectionState) {
                        is BillingServiceConnectionException ->
                            if (billingServiceConnectionState.cause is NotSupporterInThisVersionException) {
                                throw NotSupporterInThisVersionException()
                            } else {
                                // checkNotNull turns a missing cause into an IllegalStateException
                                // rather than leaving nothing to throw.
                                throw checkNotNull(billingServiceConnectionState.cause)
                            }
                        is BillingServiceConnectionSuccess -> Unit
                        else -> null
                    }
                }
            }
            .doOnComplete {
                Timber.d("loadPurchaseInfo doOnComplete: $forceConnect")
                // Only an explicit reload asks the gateway to connect. The automatic load after
                // attach leaves the connection alone and just offers the reload button.
                if (forceConnect) {
                    purchaseGateway.connectToBillingService(true)
                }
            }
            .flatMap {
                // This runs only after a success state. An empty list makes first() below throw,
                // and that error lands in onError with the reload button shown.
                purchaseGateway.getSubscriptionsToBuy(listOf(SkuConst.REMOVE_ADS)).toMaybe()
            }
            .map { product -> product.first() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "Error while loadPurchaseInfo. force: $forceConnect")
                    if (throwable is NotSupporterInThisVersionException) {
                        // Retrying cannot help an unsupported version, so the reload button is
                        // swapped for one that explains the limitation.
                        viewState.showReloadPurchaseInfoButton(false)
                        viewState.showRemoveAdsForMonthNotSupportedButton(true)
                    } else {
                        viewState.showReloadPurchaseInfoButton(true)
                        if (forceConnect) {
                            // Automatic loads fail quietly with only the reload button shown,
                            // while a user-triggered reload also displays the error text.
                            viewState.showMessage(throwable.message ?: "Unexpected error!")
                        }
                    }
                },
                onComplete = {
                    Timber.d("loadPurchaseInfo onComplete: $forceConnect")
                    viewState.showReloadPurchaseInfoButton(true)
                    viewState.showRemoveAdsButton(false)
                },
                onSuccess = { product ->
                    viewState.showReloadPurchaseInfoButton(false)
                    val periodInMonths = product.periodInMonths
                    val productPrice = product.price
                    if (periodInMonths != null && productPrice != null) {
                        // The button appears only when both period and price are known. A product
                        // with a period of 1 and a price gets its text from those values, while a
                        // product missing either one hides the button.
                        viewState.showRemoveAdsButton(true)
                        viewState.setRemoveAdsButtonText(periodInMonths, product.price)
                    } else {
                        viewState.showRemoveAdsButton(false)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onArticleAdsBannerChecked(checked: Boolean) {
        // Checked means banners replace native ads in articles, matching how onFirstViewAttach
        // reads the setting.
        settingsInteractor.setBannerInsteadOfNative(checked)
    }

    fun onRewardedVideoClicked() {
        adsInteractor.showRewardedVideo()
    }

    fun onRemoveAdsForMonthClicked() {
        Timber.d("onRemoveAdsForMonthClicked")
        // A purchase requires a logged-in session. Only the first session value is read, and an
        // empty session opens the login dialog instead of buying.
        authInteractor.getSession()
            .map { session -> session.isNotEmpty }
            .take(1)
            .subscribeBy(
                onNext = { isUserLoggedIn ->
                    if (isUserLoggedIn) {
                        purchaseSubscriptionForMonth()
                    } else {
                        viewState.showLoginDialog()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The first chain maps the current connection state. Success starts the REMOVE_ADS
     * subscription purchase, an exception state fails with its cause, and login-needed completes
     * empty, asking the gateway to connect instead of purchasing. The second chain below is
     * subscribed in the same call and turns the first billing result into an applied product.
     */
    private fun purchaseSubscriptionForMonth() {
        purchaseGateway.billingServiceConnectionState()
            .firstOrError()
            .flatMapMaybe { billingServiceConnectionState ->
                Timber.d("state: $billingServiceConnectionState")
                when (billingServiceConnectionState) {
                    is BillingServiceConnectionSuccess -> Maybe.fromCallable {  }
                    is BillingServiceConnectionException -> Maybe.error(billingServiceConnectionState.cause)
                    // A null from fromCallable completes empty, which reaches doOnComplete and
                    // skips startPurchase.
                    BillingServiceConnectionLoginNeeded -> Maybe.fromCallable<Unit> { null }
                }
            }
            .doOnComplete {
                purchaseGateway.connectToBillingService(true)
            }
            .flatMapSingle {
                purchaseGateway.startPurchase(SkuConst.REMOVE_ADS, InappType.SUBS)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "Error while start purchase")
                    viewState.showMessage(throwable.message ?: "Unexpected error!")
                    if (throwable is BillingServiceDisconnectedException) {
                        // A dropped connection hides the purchase button and offers reload, the
                        // same layout loadPurchaseInfo shows on empty completion.
                        viewState.showReloadPurchaseInfoButton(true)
                        viewState.showRemoveAdsButton(false)
                    }
                },
                onSuccess = { purchaseResult -> Timber.d("Purchase result: $purchaseResult") }
            )
            .addTo(compositeDisposable)


        // Only the first billing result is used. If the stream completes without one,
        // singleOrError fails with an error that is shown as a message.
        purchaseGateway.billingResultState()
            .doOnNext { billingResultState ->
                Timber.d("billingResultState: $billingResultState")
            }
            .take(1)
            .singleOrError()
            .flatMap {
                when (it) {
                    is PurchaseResult.Success -> Single.fromCallable { it.products.first() }
                    is PurchaseResult.Error -> {
                        val e = it.error
                        // For a BillingServicePurchaseException with code -1, the owned
                        // subscriptions are queried and the first one is applied. An empty list
                        // becomes an IllegalStateException that carries the original error.
                        if (e is BillingServicePurchaseException &&
                            e.errorCode == -1) {
                            // fall back to the already owned subscription
                            purchaseGateway.getOwnedSubscriptions()
                                .map { purchasedProducts ->
                                    if (purchasedProducts.isNotEmpty()) {
                                        purchasedProducts.first()
                                    } else {
                                        throw IllegalStateException(
                                            "Get owned subscriptions returned empty list!",
                                            it.error
                                        )
                                    }
                                }
                        } else {
                            // Any other purchase error fails the chain and ends as a message.
                            Single.error(e)
                        }
                    }
                }
            }
            .observeOn(Schedulers.io())
            .flatMap { purchasedProduct ->
                purchasesInteractor.applyProduct(
                    InappType.SUBS,
                    purchasedProduct.productId!!,
                    purchasedProduct.subscriptionId!!,
                    purchasedProduct.purchaseToken!!,
                    purchasedProduct.accountFlag
                )
            }
            .flatMap {
                // This is reached only after applyProduct succeeds. A product with a null
                // productId, subscriptionId or purchaseToken fails earlier through !! and ends in
                // onError. The refreshed user is only logged here.
                userInteractor.updateUser()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "Purchase error!"); viewState.showMessage(it.message ?: "Unexpected error!") },
                onSuccess = { Timber.d("Successful purchase! User updated: $it") })
            .addTo(compositeDisposable)
    }

    fun onReloadPurchaseInfoButtonClicked() {
        // This is the only caller that passes true, so only here may the billing service be
        // connected and errors reported.
        loadPurchaseInfo(true)
    }

    fun onRemoveAdsForMonthNotSupportedClicked() {
        viewState.showSnackBarMessage(
            R.string.not_supported_in_this_version,
            R.string.not_supported_in_this_version_arg,
            R.string.go,
            0
        ) {
            // The snackbar action opens the same string resource that is passed as the message
            // argument.
            IntentUtils.openUrl(R.string.not_supported_in_this_version_arg)
        }
    }

}

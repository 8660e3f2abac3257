/*
 * Wraps the Play Billing client behind PurchaseGateway and turns its callback APIs into RxJava
 * Single and Completable results. The lifecycle drives it: onCreate stores the owner as the
 * activity and builds a client that is not yet connected, connectToBillingService connects it, and
 * onDestroy ends and drops it. Until onCreate runs, or after onDestroy, every query fails with
 * "Billing client is null!". Purchase outcomes do not come back from startPurchase. They arrive
 * later through purchaseUpdateListener and are pushed into billingResultState. Connection status
 * is pushed into billingConnectionState, and both relays are exposed read-only.
 */
package ru.fenridex.scpreader.monetization.purchase

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.NoSuchElementException

import ru.fenridex.scpreader.ScpApp
import ru.fenridex.scpreader.util.IntentUtils

import timber.log.Timber

class PurchaseGatewayImpl : PurchaseGateway {

    /**
     * Holds the connection subscriptions made by connectToBillingService so that onDestroy can
     * drop them.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Needed by launchBillingFlow in startPurchase. It is set from the lifecycle owner in onCreate
     * and cleared in onDestroy, so a purchase started outside that window fails on the non-null
     * assertion.
     */
    private var activity: Activity? = null

    private var billingClient: BillingClient? = null

    /**
     * As a BehaviorRelay it replays the latest connection state to each new subscriber. It is fed
     * by connectToGooglePlayServices and by the disconnect callback.
     */
    private val billingConnectionState: BehaviorRelay<BillingServiceConnectionState> =
            BehaviorRelay.create()

    /**
     * Replays the latest purchase outcome. A subscriber that arrives after a purchase finished
     * still receives it.
     */
    private val billingResultState: BehaviorRelay<PurchaseResult> =
            BehaviorRelay.create()

    /**
     * Runs when the billing flow reports purchases. An OK result is mapped to owned products,
     * USER_CANCELED emits nothing, and any other code becomes an Error that carries the code.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        Timber.d("purchaseUpdateListener: $billingResult, $purchases")
        Timber.d("purchaseUpdateListener: ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let { purchaseList ->
                    val ownedProducts = purchaseList.mapNotNull {
                        // Each purchase is matched only by its first sku. Subscription ids are
                        // checked before in-app ids, so an id in both lists becomes a
                        // subscription. A purchase matching neither list is dropped, so [subA,
                        // unknown] yields Success with one item.
                        if (getSubsIds().contains(it.skus.firstOrNull())) {
                            it.toOwnedSubs()
                        } else if (getInappsIds().contains(it.skus.firstOrNull())) {
                            it.toOwnedInapps()
                        } else {
                            null
                        }
                    }
                    // If no purchase matched, this is still a Success, with an empty list.
                    billingResultState.accept(PurchaseResult.Success(ownedProducts))
                } ?: billingResultState.accept(
                        PurchaseResult.Error(NullPointerException("Purchases are null!"))
                )
            }
            // Subscribers keep seeing the previous relay value, so a cancel is indistinguishable
            // from no result.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Sending nothing
            }
            else -> billingResultState.accept(
                    PurchaseResult.Error(BillingServiceConnectionException(billingResult.responseCode))
            )
        }
    }

    override fun getActivity() = activity

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("onCreate")
        super.onCreate(owner)
        // The cast requires the observer to be registered on an Activity. Any other owner throws
        // ClassCastException here.
        setActivity(owner as Activity)
        // Building the client does not connect it. connectToBillingService must be called before
        // queries can succeed.
        billingClient = BillingClient.newBuilder(activity!!)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("onDestroy")
        super.onDestroy(owner)
        activity = null
        // Nulling the client after endConnection makes later calls fail with the "Billing client
        // is null!" error instead of using a closed client.
        billingClient?.endConnection()
        billingClient = null
        // clear rather than dispose keeps the composite usable if onCreate runs again on a new
        // owner.
        compositeDisposable.clear()
    }

    /**
     * Always reports the result as unhandled, because purchase results arrive through
     * purchaseUpdateListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /**
     * Queries subscription details for the given skus. Each failure case becomes a distinct error:
     * a non-OK code, a null list, an empty list, or a conversion failure. tryOnError is used so an
     * error after disposal does not reach the global error handler.
     */
    override fun getSubscriptionsToBuy(skus: List<String>): Single<List<Product>> {
        return Single.create { emitter ->
            val params = SkuDetailsParams.newBuilder().apply {
                setSkusList(skus)
                setType(BillingClient.SkuType.SUBS)
            }.build()
            billingClient?.let {
                it.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null) {
                            if (skuDetailsList.isEmpty()) {
                                emitter.tryOnError(
                                        BillingServiceException(
                                                NoSuchElementException(),
                                                "skuDetailsResult is empty!"
                                        )
                                )
                                // Returning here stops onSuccess from also being called on an
                                // emitter that has already errored.
                                return@querySkuDetailsAsync
                            }
                            Timber.d("querySkuDetailsAsync success: $skuDetailsList")
                            try {
                                emitter.onSuccess(skuDetailsList.map { skuDetails ->
                                    skuDetails.toSubsProduct()
                                })
                            } catch (e: Exception) {
                                emitter.tryOnError(
                                        BillingServiceException(
                                                e,
                                                "Cant convert skuDetails to product!"
                                        )
                                )
                            }
                        } else {
                            emitter.tryOnError(
                                    BillingServiceException(
                                            NullPointerException(),
                                            "skuDetailsResult is null!"
                                    )
                            )
                        }
                    } else {
                        emitter.tryOnError(
                                BillingServiceConnectionException(billingResult.responseCode)
                        )
                    }
                }
            } ?: emitter.tryOnError(IllegalStateException("Billing client is null!"))
        }
    }

    /**
     * Same query for in-app products, but an empty details list succeeds with an empty list.
     * startPurchase then rejects that empty list.
     */
    override fun getInappsToBuy(skus: List<String>, type: InappType): Single<List<Product>> {
        return Single.create { emitter ->
            val params = SkuDetailsParams.newBuilder().apply {
                setSkusList(skus)
                setType(BillingClient.SkuType.INAPP)
            }.build()
            billingClient?.let {
                it.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        check(
                                skuDetailsList != null,
                                { "skuDetailsResult is null!" }
                        )
                        emitter.onSuccess(skuDetailsList.map { skuDetails ->
                            skuDetails.toInappProduct()
                        })
                    } else {
                        emitter.tryOnError(
                                BillingServiceConnectionException(billingResult.responseCode)
                        )
                    }
                }
            } ?: emitter.tryOnError(IllegalStateException("Billing client is null!"))
        }
    }

    /**
     * Reads the in-app purchase history only, not subscriptions, and maps each record with
     * toOwnedInapp.
     */
    override fun getHistory(): Single<List<Product>> {
        return Single.create { emitter ->
            billingClient?.let {
                it.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { billingResult, purchaseList ->
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            check(
                                    purchaseList != null,
                                    { "Purchases list is null!" }
                            )
                            emitter.onSuccess(purchaseList.map { purchase -> purchase.toOwnedInapp() })
                        }
                        else -> emitter.tryOnError(
                                BillingServiceConnectionException(billingResult.responseCode)
                        )
                    }
                }
            } ?: emitter.tryOnError(IllegalStateException("Billing client is null!"))
        }
    }

    /**
     * queryPurchasesAsync returns Unit, so the elvis branch below is taken only when the client is
     * null.
     */
    override fun getOwnedInapps(): Single<List<Product>> {
        return Single.create { emitter ->
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchasesList ->
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        if (purchasesList != null) {
                            emitter.onSuccess(purchasesList.map { purchase ->
                                purchase.toOwnedInapps()
                            })
                        } else {
                            emitter.tryOnError(NullPointerException("Purchases list is null!"))
                        }
                    }
                    else -> emitter.tryOnError(
                            BillingServiceConnectionException(result.responseCode)
                    )
                }
            } ?: emitter.tryOnError(IllegalStateException("Billing client is null!"))
        }
    }

    /**
     * Mirrors getOwnedInapps for the SUBS type, mapping each purchase with toOwnedSubs.
     */
    override fun getOwnedSubscriptions(): Single<List<Product>> {
        return Single.create { emitter ->
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchasesList ->
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        if (purchasesList != null) {
                            emitter.onSuccess(purchasesList.map { purchase ->
                                purchase.toOwnedSubs()
                            })
                        } else {
                            emitter.tryOnError(NullPointerException("Purchases list is null!"))
                        }
                    }
                    else -> emitter.tryOnError(
                            BillingServiceConnectionException(result.responseCode)
                    )
                }
            } ?: emitter.tryOnError(IllegalStateException("Billing client is null!"))
        }
    }

    /**
     * Looks up the single sku with the query matching its type, takes the first product, and
     * launches the billing flow with its SkuDetails. The Single yields only the launch response
     * code. The purchase itself is reported later via billingResultState. The product's data must
     * be a SkuDetails, otherwise the cast throws.
     */
    override fun startPurchase(sku: String, type: InappType): Single<Int> {
        return if (type == InappType.INAPP) {
            getInappsToBuy(listOf(sku), type)
        } else {
            getSubscriptionsToBuy(listOf(sku))
        }.map { products ->
            check(products.isNotEmpty(), { "Products list is empty!" })
            products.first()
        }.flatMap { product ->
            Single.fromCallable {
                val purchaseParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(product.data as SkuDetails)
                        .build()
                billingClient?.let {
                    // launchBillingFlow runs synchronously inside fromCallable, so its response
                    // code is returned directly.
                    it.launchBillingFlow(activity!!, purchaseParams)?.let { billingResult ->
                        Timber.d("startPurchase result responseCode: ${billingResult.responseCode}")
                        return@fromCallable billingResult.responseCode
                    }
                }
                // Reached only when the client is null. error() throws IllegalStateException,
                // which fromCallable turns into the Single's error.
                error("Billing client is null!")
            }
        }
    }

    /**
     * Completes only when consumption returns OK. Any other code errors with that code, and a null
     * client errors immediately.
     */
    override fun consumeInapp(purchaseToken: String): Completable {
        return Completable.create { emitter ->
            val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
            billingClient?.consumeAsync(params) { billingResult, output ->
                Timber.d("consumeInapp: $billingResult, $output")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(
                            BillingServiceConnectionException(billingResult.responseCode)
                    )
                }
            } ?: emitter.tryOnError(IllegalStateException("Billing client is null!"))
        }
    }

    /**
     * With no id it opens the general subscriptions page. Otherwise it adds the id and this app's
     * package as query parameters, e.g. id "x" and package "p" give the base address followed by
     * ?sku=x&package=p.
     */
    override fun openStore(subscriptionId: String?) {
        val targetUrl = if (subscriptionId == null) {
            GP_ALL_SUBS_URL
        } else {
            getActiveSubsUrl(subscriptionId, ScpApp.INSTANCE.packageName)
        }
        IntentUtils.openUrl(targetUrl)
    }

    /**
     * Callers observe the outcome through billingServiceConnectionState, not a return value. The
     * subscription is tracked so onDestroy drops it.
     */
    override fun connectToBillingService(forceConnection: Boolean) {
        connectToGooglePlayServices()
                .subscribeBy(
                        onError = {
                            Timber.e(it, "connectToGooglePlayServices failed")
                        },
                        onComplete = { /*Do nothing*/ })
                .addTo(compositeDisposable)
    }

    /**
     * hide exposes the relay as a plain Observable so callers cannot push states into it.
     */
    override fun billingServiceConnectionState() = billingConnectionState.hide()

    override fun billingResultState() = billingResultState.hide()

    /**
     * Converts startConnection into a Completable that records the outcome in
     * billingConnectionState. onErrorComplete then turns every error into completion, so failures
     * reach callers only through the relay.
     */
    private fun connectToGooglePlayServices(): Completable {
        return Completable.create { emitter ->
            billingClient?.let {
                it.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            emitter.onComplete()
                        } else {
                            // tryOnError returns false when the emitter is already disposed. The
                            // code is then only logged.
                            if (!emitter.tryOnError(
                                            BillingServiceConnectionException(billingResult.responseCode)
                                    )
                            ) {
                                Timber.e(
                                        """
                                    emitter.tryOnError was not successful!
                                    emitter.isDisposed: ${emitter.isDisposed}""".trimIndent()
                                )
                            }
                        }
                    }

                    // This can fire long after setup completed, so it reports through the relay
                    // rather than the finished emitter.
                    override fun onBillingServiceDisconnected() {
                        billingConnectionState.accept(
                                BillingServiceConnectionState.BillingServiceConnectionException(
                                        BillingServiceDisconnectedException()
                                )
                        )
                    }
                })
            } ?: emitter.tryOnError(IllegalStateException("Billing client is null!"))
        }.doOnError { e ->
            if (e is BillingServiceConnectionException) {
                Timber.e(e, "connectToGooglePlayServices error with code: ${e.errorCode}")
            } else {
                Timber.e(e)
            }
            // Every connection error, including a null client, is published as an exception state
            // before being swallowed below.
            billingConnectionState.accept(BillingServiceConnectionState.BillingServiceConnectionException(e))
        }.doOnComplete {
            // Published only when setup returned OK.
            billingConnectionState.accept(BillingServiceConnectionState.BillingServiceConnectionSuccess)
        }.onErrorComplete()
    }

    companion object {
        const val GP_ALL_SUBS_URL = "https://play.google.com/store/account/subscriptions"
        /**
         * Builds the subscription page address for one subscription. Only openStore uses it, and
         * it passes this app's package name.
         */
        fun getActiveSubsUrl(subscriptionId: String, packageName: String) =
                "$GP_ALL_SUBS_URL?sku=$subscriptionId&package=$packageName"
    }
}

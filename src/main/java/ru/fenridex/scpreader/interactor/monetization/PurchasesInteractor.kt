/*
 * Forwards purchase and subscription requests to the purchases repository. Reading subscriptions
 * switches to io and back to the main thread; applying a product does not.
 */
package ru.fenridex.scpreader.interactor.monetization

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.fenridex.scpreader.api.response.monetization.UserSubscriptionsDto
import ru.fenridex.scpreader.model.network.NwUser
import ru.fenridex.scpreader.monetization.purchase.InappType
import ru.fenridex.scpreader.repository.monetization.PurchasesRepository

class PurchasesInteractor @Inject constructor(
        private val purchasesRepository: PurchasesRepository
) {


    /**
     * Returns the repository's Single untouched, so the thread it runs on is whatever the
     * repository or the caller chooses. accountFlag is null when omitted.
     */
    fun applyProduct(productType: InappType, productId: String, subscriptionId: String?,
                     purchaseToken: String, accountFlag: Int? = null): Single<NwUser> {
        return purchasesRepository
                .applyProduct(productType, productId, subscriptionId, purchaseToken, accountFlag)
    }

    fun getUserSubscriptions(): Single<UserSubscriptionsDto> =
            purchasesRepository
                    .getUserSubscriptions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

}

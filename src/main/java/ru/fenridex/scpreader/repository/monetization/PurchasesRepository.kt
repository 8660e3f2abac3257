/*
 * Passes purchase confirmations and subscription queries straight to MonetizationApi and returns
 * its RxJava Singles unchanged, so no request is made until the caller subscribes.
 */
package ru.fenridex.scpreader.repository.monetization

import io.reactivex.Single
import javax.inject.Inject
import ru.fenridex.scpreader.api.MonetizationApi
import ru.fenridex.scpreader.api.response.monetization.UserSubscriptionsDto
import ru.fenridex.scpreader.model.network.NwUser
import ru.fenridex.scpreader.monetization.purchase.InappType

class PurchasesRepository @Inject constructor(private val monetizationApi: MonetizationApi) {

    fun applyProduct(productType: InappType, productId: String, subscriptionId: String?,
                     purchaseToken: String, accountFlag: Int? = null)
            : Single<NwUser> {
        // The store argument is always the literal "GOOGLE", and the product type is sent as the
        // InappType constant name, so renaming a constant changes the value the server receives;
        // accountFlag is sent as null unless given.
        return monetizationApi.applyPurchase(
                "GOOGLE", productType.name, productId, subscriptionId, purchaseToken, accountFlag
        )
    }

    fun getUserSubscriptions() : Single<UserSubscriptionsDto> {
        return monetizationApi.getUserSubscriptions(true)
    }
}

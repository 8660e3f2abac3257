/*
 * Declares Retrofit endpoints that verify a purchase, apply it to the account and list the user's
 * subscriptions. verifyPurchase and applyPurchase take the same inputs, with store and
 * purchaseType as path segments. Verification sends the rest as query parameters, while applying
 * posts them as form fields and returns the updated user.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.fenridex.scpreader.api.response.monetization.ProductValidationResponse
import ru.fenridex.scpreader.api.response.monetization.UserSubscriptionsDto
import ru.fenridex.scpreader.model.network.NwUser

interface MonetizationApi {

    @GET("verify/{store}/{purchaseType}")
    fun verifyPurchase(
            @Path("store") store: String,
            @Path("purchaseType") purchaseType: String,
            @Query("productId") productId: String,
            @Query("subscriptionId") subscriptionId: String?,
            @Query("purchaseToken") purchaseToken: String,
            @Query ("accountFlag") accountFlag: Int?
    ): Single<ProductValidationResponse>

    @FormUrlEncoded
    @POST("apply/{store}/{purchaseType}")
    fun applyPurchase(
            @Path("store") store: String,
            @Path("purchaseType") purchaseType: String,
            @Field("productId") productId: String,
            @Field("subscriptionId") subscriptionId: String?,
            @Field("purchaseToken") purchaseToken: String,
            @Field("accountFlag") accountFlag: Int?
    ): Single<NwUser>

    @GET("subscription/all")
    fun getUserSubscriptions(@Query("showAll") showAll: Boolean): Single<UserSubscriptionsDto>
}

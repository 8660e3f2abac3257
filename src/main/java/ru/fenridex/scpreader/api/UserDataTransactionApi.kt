/*
 * Declares one form-encoded POST that records a rewarded-video transaction for the named ads
 * provider and returns the server's result.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import ru.fenridex.scpreader.model.network.user.NwAddUserDataTransactionResult

interface UserDataTransactionApi {

    @FormUrlEncoded
    @POST("rewardedVideo/add")
    fun addRewardedVideoTransaction(@Field("adsProvider") adsProvider: String): Single<NwAddUserDataTransactionResult>
}

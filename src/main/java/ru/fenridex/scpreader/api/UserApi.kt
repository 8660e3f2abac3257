/*
 * Declares Retrofit endpoints that fetch and edit the current user, page through the leaderboard
 * and register a push token under a provider given in the path.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.fenridex.scpreader.ScpConstants.Push.Provider
import ru.fenridex.scpreader.model.network.NwUser
import ru.fenridex.scpreader.model.network.user.NwLeaderboardUser

interface UserApi {

    @GET("me/v2")
    fun getUser(): Single<NwUser>

    /**
     * Both fields are non-null, so every edit sends a name and an avatar URL.
     */
    @FormUrlEncoded
    @POST("edit/v2")
    fun editAccount(@Field("name") name: String, @Field("avatarUrl") avatarUrl: String): Single<NwUser>

    @GET("leaderboard")
    fun getLeaderboard(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<NwLeaderboardUser>>

    /**
     * Returns a Completable, so only success or failure is reported and no body is read.
     */
    @FormUrlEncoded
    @POST("push/token/{provider}")
    fun uploadPushToken(
            @Path("provider") provider: Provider,
            @Field("pushToken") pushToken: String): Completable
}

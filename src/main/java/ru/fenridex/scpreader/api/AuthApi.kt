/*
 * Declares the authentication endpoints. The two token calls return a plain Retrofit Call that the
 * caller executes itself, while social login and logout use RxJava types. Every method posts
 * form-encoded fields, which is why each one carries @FormUrlEncoded.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.ScpConstants.Social
import ru.fenridex.scpreader.api.response.TokenResponse

interface AuthApi {

    @FormUrlEncoded
    @POST("oauth/token")
    fun getAccessTokenByRefreshTokenSync(
            @Header("Authorization") authorization: String,
            @Field("grant_type") refreshToken: String,
            @Field("refresh_token") refreshTokenValue: String
    ): Call<TokenResponse>

    @FormUrlEncoded
    @POST("oauth/token")
    fun getImplicitFlowAccessTokenSync(
            @Header("Authorization") authorization: String,
            @Field("grant_type") grantType: String
    ): Call<TokenResponse>

    @FormUrlEncoded
    @POST("auth/socialLogin")
    fun socialLogin(
            @Field("provider") provider: Social,
            @Field("token") tokenValue: String,
            @Field("langId") language: Language,
            @Field("clientId") clientId: String
    ): Single<TokenResponse>

    @FormUrlEncoded
    @POST("auth/logout")
    fun logout(
            @Header("Authorization") accessToken: String,
            @Field("pushToken") pushToken: String?
    ): Completable
}

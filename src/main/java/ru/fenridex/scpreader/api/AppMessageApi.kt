/*
 * Declares one Retrofit GET that fetches app messages filtered by a list of message types and
 * emits them once through an RxJava Single.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.fenridex.scpreader.ScpConstants.Push.MessageType
import ru.fenridex.scpreader.model.push.NwPushMessage

interface AppMessageApi {

    @GET("all/byTypes")
    fun getAppNews(@Query("types") types: List<@JvmSuppressWildcards MessageType>): Single<List<NwPushMessage>>

}

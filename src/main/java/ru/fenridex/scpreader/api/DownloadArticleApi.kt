/*
 * Declares one Retrofit GET that lists every download category for a language, with the Language
 * enum placed in the URL path.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.model.network.article.NwDownloadCategory

interface DownloadArticleApi {

    @GET("{langEnum}/categories/all")
    fun getDownloadCategories(@Path("langEnum") langEnum: Language): Single<List<NwDownloadCategory>>

}

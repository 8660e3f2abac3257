/*
 * Declares Retrofit endpoints to page through, add and remove the user's favorite articles, each
 * keyed by an article-to-language id and returned as an RxJava Single.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticle
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticleDto

interface FavoriteArticleApi {

    @GET("{langEnum}/all")
    fun getFavoriteArticles(@Path("langEnum") langEnum: Language, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<NwReadOrFavoriteArticleDto>>

    @FormUrlEncoded
    @POST("add")
    fun addFavoriteArticle(@Field("articleToLangId") articleToLangId: Long): Single<NwReadOrFavoriteArticle>

    @DELETE("delete")
    fun removeFavoriteArticle(@Query("articleToLangId") articleToLangId: Long): Single<NwReadOrFavoriteArticle>
}

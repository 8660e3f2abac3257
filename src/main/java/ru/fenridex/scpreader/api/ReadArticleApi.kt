/*
 * Declares Retrofit endpoints to page through, add and remove the articles a user has read, using
 * the same paths and parameters as the favorites API.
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
import ru.fenridex.scpreader.model.network.article.AddToReadResultDto
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticle
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticleDto

interface ReadArticleApi {

    /**
     * offset and limit are passed to the server, which does the paging.
     */
    @GET("{langEnum}/all")
    fun getReadArticles(@Path("langEnum") langEnum: Language, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<NwReadOrFavoriteArticleDto>>

    /**
     * Adding returns an AddToReadResultDto, while removal returns the plain read-or-favorite
     * record.
     */
    @FormUrlEncoded
    @POST("add")
    fun addReadArticle(@Field("articleToLangId") articleToLangId: Long): Single<AddToReadResultDto>

    @DELETE("delete")
    fun removeReadArticle(@Query("articleToLangId") articleToLangId: Long): Single<NwReadOrFavoriteArticle>

}

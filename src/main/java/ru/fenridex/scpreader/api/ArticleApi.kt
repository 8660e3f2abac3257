/*
 * Declares the Retrofit endpoints for reading articles, each returning an RxJava Single that emits
 * one result per call. Most paths place the Language enum in the URL, and Retrofit converts it to
 * text there. The list endpoints page their results with offset and limit query parameters.
 */
package ru.fenridex.scpreader.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.model.network.article.NwArticleToLang

interface ArticleApi {

    /**
     * urlRelative travels in the query string, so Retrofit URL-encodes it instead of splicing it
     * into the path.
     */
    @GET("{langEnum}/full")
    fun getArticleByUrlRelativeAndLanguage(@Path("langEnum") language: Language, @Query("urlRelative") urlRelative: String): Single<NwArticleToLang>

    @GET("{id}")
    fun getArticleToLangById(@Path("id") id: Long): Single<NwArticleToLang>

    @GET("{langEnum}/category/{categoryId}")
    fun getArticlesByCategoryAndLang(@Path("langEnum") langEnum: Language, @Path("categoryId") categoryId: Long): Single<List<NwArticleToLang>>

    @GET("{langEnum}/search")
    fun searchArticles(@Path("langEnum") language: Language, @Query("query") query: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<NwArticleToLang>>

    @GET("{langEnum}/random")
    fun getRandomArticle(@Path("langEnum") language: Language): Single<NwArticleToLang>

    @GET("{langEnum}/rated")
    fun getRatedArticles(@Path("langEnum") langEnum: Language, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<NwArticleToLang>>

    @GET("{langEnum}/recent")
    fun getRecentArticles(@Path("langEnum") langEnum: Language, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<NwArticleToLang>>
}

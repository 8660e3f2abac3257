/*
 * Puts article data access behind one class that bridges the remote article API and the local
 * DAOs. The load methods pass straight through to the network API and return raw network models.
 * The get methods stream from local DAOs and map rows into view models or full articles through
 * ArticleConverter. The save methods write into the DAOs, and saving a single article first trims
 * stored article text to the user's download limit. The delete methods clear stored text parts
 * inside a Completable, so the work runs only on subscription.
 */
package ru.fenridex.scpreader.repository.article

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import retrofit2.http.Query

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.ArticleApi
import ru.fenridex.scpreader.api.DownloadArticleApi
import ru.fenridex.scpreader.db.dao.article.ArticleToLangDao
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangToArticleToLangDao
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.converter.ArticleConverter
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.network.article.NwArticleToLang
import ru.fenridex.scpreader.model.network.article.NwDownloadCategory
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.util.printTime

import timber.log.Timber

class ArticleRepository @Inject constructor(
    private val articleToLangDao: ArticleToLangDao,
    private val textPartDao: TextPartDao,
    private val readArticleDao: ReadArticleDao,
    private val articleCategoryToLangDao: ArticleCategoryToLangDao,
    private val articleCategoryToLangToArticleToLangDao: ArticleCategoryToLangToArticleToLangDao,
    private val articleApi: ArticleApi,
    private val downloadArticleApi: DownloadArticleApi,
    private val articleConverter: ArticleConverter,
    private val userInteractor: UserInteractor
) {

    fun loadRatedArticles(language: ScpConstants.Language, offset: Int, limit: Int): Single<List<NwArticleToLang>> =
        articleApi.getRatedArticles(language, offset, limit)

    fun loadRecentArticles(language: ScpConstants.Language, offset: Int, limit: Int): Single<List<NwArticleToLang>> =
        articleApi.getRecentArticles(language, offset, limit)

    fun loadArticlesByCategoryAndLang(
        language: ScpConstants.Language,
        categoryId: Long
    ): Single<List<NwArticleToLang>> =
        articleApi.getArticlesByCategoryAndLang(language, categoryId)

    fun loadArticleByUrlRelativeAndLanguage(language: ScpConstants.Language, urlRelative: String): Single<NwArticleToLang> =
        articleApi.getArticleByUrlRelativeAndLanguage(language, urlRelative)

    fun loadArticleToLangById(id: Long): Single<NwArticleToLang> =
        articleApi.getArticleToLangById(id)

    fun loadRandomArticle(language: ScpConstants.Language): Single<NwArticleToLang> =
        articleApi.getRandomArticle(language)

    fun searchArticles(
        language: ScpConstants.Language,
        query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<NwArticleToLang>> =
        articleApi.searchArticles(language, query, offset, limit)

    fun getArticleToLangCountByUrlRelativeAndLangId(urlRelative: String, langId: String): Single<Int> =
        articleToLangDao.getArticleToLangCountByUrlRelativeAndLangId(urlRelative, langId)

    /**
     * Emits a newly converted list each time the DAO Flowable emits.
     */
    fun getRatedArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> =
        articleToLangDao.getRatedArticlesToLang(language.langCode)
            .map { articleConverter.convert(it) }

    fun getRecentArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> =
        articleToLangDao.getRecentArticlesToLang(language.langCode)
            .map { articleConverter.convert(it) }

    fun getReadArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> =
        readArticleDao.getAll(language.langCode)
            .map { articleConverter.convert(it) }

    fun getArticlesByCategoryAndLang(
        categoryId: Long,
        language: ScpConstants.Language
    ): Flowable<List<ArticleToLangViewModel>> {
        // The lambdas below capture time, and each stage stores the value printTime returns so the
        // next stage passes it back. The logs then cover subscription, the DAO emission and the
        // mapping in sequence. The last stage does not store its result.
        var time = System.currentTimeMillis()

        return articleCategoryToLangToArticleToLangDao
            .getArticlesByCategoryAndLang(categoryId, language.langCode)
            .doOnSubscribe { time = printTime(time, "Get articles START") }
            .doOnNext { time = printTime(time, "Get articles getArticlesByCategoryAndLang END. MAP START") }
            .map { articleConverter.convert(it) }
            .doOnNext { printTime(time, "Get articles MAP END.") }
    }

    fun getSavedArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> =
        articleToLangDao.getSavedArticlesToLang(language.langCode)
            .map { articleConverter.convert(it) }

    /**
     * Despite the get prefix, this goes to the network download API, not a DAO.
     */
    fun getCategoriesToLangByLang(language: ScpConstants.Language): Single<List<NwDownloadCategory>> =
        downloadArticleApi.getDownloadCategories(language)

    // Get

    fun getArticleByUrlRelativeAndLanguage(
        urlRelative: String,
        language: ScpConstants.Language
    ): Flowable<ArticleToLang> =
        articleToLangDao.getByUrlRelativeAndLangId(urlRelative, language.langCode)
            .map { articleConverter.convertFull(it) }

    // Insert

    fun saveArticlesForCategory(
        categoryId: Long,
        articleToLangs: List<ArticleToLang>,
        offset: Int = 0,
        language: ScpConstants.Language
    ): Completable =
        articleCategoryToLangDao.getByArticleCategoryIdAndLangIdOrErrorOnce(categoryId, language.langCode)
            .doOnSuccess { lang ->
                Timber.d("Start inserting articles for category: $lang")
                // If the category lookup emits an error, doOnSuccess is skipped, the Completable
                // fails and nothing is inserted. The found category row must have a non-null id or
                // !! throws inside the stream.
                articleCategoryToLangToArticleToLangDao.insertCategoriesArticles(articleToLangs, offset, lang.id!!)
            }
            .ignoreElement()

    /**
     * Keeps the number of articles with stored text within the user's download limit before
     * inserting. The deletion and the insert are separate DAO calls that run in this order.
     */
    fun saveArticleToLang(data: ArticleToLang): Long {
        val articlesLimit = userInteractor.getDownloadLimitSync()
        // For example, a limit of 10 with 10 articles already holding text gives 10 - 10 + 1 = 1
        // deletion, which leaves room for the new article. With 12 stored it gives 3, which brings
        // the count back to 9 before the insert. Below the limit, or with a limit of -1, nothing
        // is deleted.
        val downloadedArticles = textPartDao.countArticlesWithText()
        // -1 means no download limit
        val articlesToDeleteCount =
            if (articlesLimit != -1 && downloadedArticles >= articlesLimit) downloadedArticles - articlesLimit + 1
            else 0

        // Delete old text parts for articles before insert and only if it's necessary.
        if (articlesToDeleteCount != 0) {
            textPartDao.deleteOldestArticles(articlesToDeleteCount)
        }

        return articleToLangDao.insertArticleToLangWithInnerStuff(data)
    }

    /**
     * Passes the withText flag through to the DAO; unlike saveArticleToLang, no download-limit
     * trimming happens here.
     */
    fun saveArticleToLangs(data: List<ArticleToLang>, withText: Boolean): Pair<List<Long>, Int> =
        articleToLangDao.insertArticlesToLangWithInnerStuff(data, withText)

    // Delete

    fun deleteArticleText(articleToLangId: Long): Completable =
        Completable.fromCallable { textPartDao.deleteByArticleToLangId(articleToLangId) }

    /**
     * Like deleteArticleText, the DAO call runs only when the Completable is subscribed, and its
     * result is discarded.
     */
    fun deleteAllArticlesText(): Completable =
        Completable.fromCallable { textPartDao.deleteAll() }
}

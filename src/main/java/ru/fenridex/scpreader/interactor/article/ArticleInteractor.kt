/*
 * Loads articles for a language, either from the network or from the database, and stores what it
 * loads, on behalf of UI code. It hands read and favorite lists to their own interactors and
 * category rows to CategoryRepository. loadArticles chooses a source by category id, converts
 * network objects with ArticleConverter and saves them. It then links the list to the category
 * before emitting it. Most public streams run their work on the io scheduler and deliver results
 * on the Android main thread. saveCategoriesToLangForLang instead writes category rows
 * synchronously, adding only rows that are missing.
 */
package ru.fenridex.scpreader.interactor.article

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.http.Query
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.data.InitialData
import ru.fenridex.scpreader.model.converter.ArticleConverter
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.category.ArticleCategory
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang
import ru.fenridex.scpreader.model.network.article.NwDownloadCategory
import ru.fenridex.scpreader.repository.article.ArticleRepository
import ru.fenridex.scpreader.repository.category.CategoryRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.util.millisToMinutesAndSeconds
import timber.log.Timber

/**
 * Взаимодействует непосредственно со статьями.
 * Например, загрузка, сохранение, поиск статей
 */
class ArticleInteractor @Inject constructor(
    private val articleRepository: ArticleRepository,
    private val readArticleInteractor: ReadArticleInteractor,
    private val favoriteArticleInteractor: FavoriteArticleInteractor,
    private val categoryRepository: CategoryRepository,
    private val articleConverter: ArticleConverter
) {


    /*region Load articles from network and saved to db*/
    fun loadArticles(
        language: ScpConstants.Language,
        categoryId: Long,
        offset: Int? = null,
        limit: Int? = null,
        withText: Boolean = true
    ): Single<List<ArticleToLang>> {
        // The four special ids (rated, recent, read, favorite) use paged server calls, and every
        // other id is treated as a real category that is loaded whole. Each special branch
        // evaluates offset!! and limit!! while the Single is being built. So a null offset or
        // limit throws from loadArticles itself rather than failing the returned Single.
        val loadedArticles: Single<List<ArticleToLang>> = when (categoryId) {
            // rated articles
            InitialData.RATED_CATEGORY_ID -> {
                // saveArticleToLangs runs inside doOnSuccess, so an exception it throws turns into
                // an error of the Single. The doOnError below only logs; the error still reaches
                // the subscriber, and it also covers load and conversion failures.
                articleRepository.loadRatedArticles(language, offset!!, limit!!)
                    .map { articleConverter.convertCollection(it, articleConverter::convert) }
                    .doOnSuccess { articleRepository.saveArticleToLangs(it, withText) }
                    .doOnError { Timber.e(it, "Error while save RATED articles") }
            }
            // recent articles
            InitialData.RECENT_CATEGORY_ID -> {
                articleRepository.loadRecentArticles(language, offset!!, limit!!)
                    .map { articleConverter.convertCollection(it, articleConverter::convert) }
                    .doOnSuccess {
                        // The pair returned by saveArticleToLangs is only logged here; every other
                        // caller in this class ignores it.
                        val (insertResult, updateResult) = articleRepository.saveArticleToLangs(it, withText)
                        Timber.d("insertResult, updateResult: $insertResult, $updateResult")
                    }
                    .doOnError { Timber.e(it, "Error while save RECENT articles") }
            }
            // read articles
            InitialData.READ_CATEGORY_ID -> {
                // For read and favorite lists, the delegated interactor does the loading,
                // conversion and saving itself, so no conversion or save step follows here.
                readArticleInteractor.loadAndSaveReadArticles(
                    language,
                    offset!!,
                    limit!!
                )
            }
            // favorite articles
            InitialData.FAVORITE_CATEGORY_ID -> {
                favoriteArticleInteractor.loadAndSaveFavoriteArticles(
                    language,
                    offset!!,
                    limit!!,
                    false
                )
            }
            else -> {
                // beginTime is captured and reset by each timing step, so the three logs show
                // separate durations for loading, for paging plus conversion, and for saving. The
                // first interval starts when loadArticles is called, not when the Single is
                // subscribed, so it includes any delay before subscription.
                var beginTime = System.currentTimeMillis()
                articleRepository.loadArticlesByCategoryAndLang(language, categoryId)
                    .doOnSuccess {
                        val (min, sec, mil) = millisToMinutesAndSeconds(
                            System.currentTimeMillis() - beginTime
                        )
                        Timber.d("Load category: ${it.size}. (min:sec:millis): $min:$sec:$mil")
                        beginTime = System.currentTimeMillis()
                    }
                    .map {
                        // Real categories are loaded whole and paged in memory. With 100 items,
                        // offset 20 and limit 20, items 20..39 are kept. If the list is shorter
                        // than offset + limit (30 items, offset 20, limit 20), only items 20..29
                        // are kept.
                        if (offset != null && limit != null) {
                            if (it.size >= offset + limit) {
                                it.subList(offset, offset + limit)
                            } else {
                                // minOf keeps subList from throwing when offset is past the end.
                                // With 10 items, offset 20 and limit 20, the call becomes
                                // subList(10, 10) and yields an empty list.
                                it.subList(minOf(offset, it.size), it.size)
                            }
                        } else {
                            // If either offset or limit is null, the whole category list is
                            // converted and saved.
                            it
                        }
                    }
                    .map { articleConverter.convertCollection(it, articleConverter::convert) }
                    .doOnSuccess {
                        val (min, sec, mil) = millisToMinutesAndSeconds(
                            System.currentTimeMillis() - beginTime
                        )
                        Timber.d("Map category: ${it.size}. (min:sec:millis): $min:$sec:$mil")
                        beginTime = System.currentTimeMillis()
                    }
                    .doOnSuccess { articleRepository.saveArticleToLangs(it, withText) }
                    .doOnSuccess {
                        val (min, sec, mil) = millisToMinutesAndSeconds(
                            System.currentTimeMillis() - beginTime
                        )
                        Timber.d("Save category: ${it.size}. (min:sec:millis): $min:$sec:$mil")
                        beginTime = System.currentTimeMillis()
                    }
            }
        }
        // Every branch ends here, so each loaded list is also linked to its category, passing
        // offset or 0 when it is null. The list is emitted only after that Completable completes.
        // subscribeOn(io) covers the whole chain, including the synchronous saves in doOnSuccess,
        // and observeOn sends the result to the main thread.
        return loadedArticles
            .flatMap { articleToLangs ->
                Timber.d("Start saving already saved articles to category")
                // The id passed to saveArticlesForCategory is the id of the stored category read
                // back from the repository, not the categoryId argument directly.
                return@flatMap categoryRepository.getCategoryById(categoryId)
                    .flatMapCompletable { category ->
                        articleRepository.saveArticlesForCategory(
                            category.id,
                            articleToLangs,
                            offset ?: 0,
                            language
                        )
                    }
                    .andThen(Single.just(articleToLangs))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /*endregion*/

    /*region Get Articles from db*/
    fun getArticlesByCategoryAndLang(
        categoryId: Long,
        language: ScpConstants.Language,
        isOfflineModeEnabled: Boolean = false
    ): Flowable<List<ArticleToLangViewModel>> {
        val articles = articleRepository.getArticlesByCategoryAndLang(categoryId, language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // With offline mode off, special ids also go through getArticlesByCategoryAndLang. Only
        // with it on are rated, recent, read and favorite served by their own queries, and the
        // articles stream built above is then not returned.
        if (isOfflineModeEnabled) {
            return when (categoryId) {
                InitialData.RATED_CATEGORY_ID -> getRatedArticles(language)
                InitialData.RECENT_CATEGORY_ID -> getRecentArticles(language)
                InitialData.READ_CATEGORY_ID -> readArticleInteractor.getReadArticles(language)
                InitialData.FAVORITE_CATEGORY_ID -> favoriteArticleInteractor.getFavoriteArticles(language)
                else -> articles
            }
        }
        return articles
    }
    /*endregion*/

    /*region search*/
    fun searchArticles(
        language: ScpConstants.Language,
        query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<ArticleToLang>> {
        // Unlike most methods here, no schedulers are applied, so the network call and the save in
        // doOnSuccess run on whatever thread the caller subscribes on. Search results are saved
        // with withText false.
        return articleRepository.searchArticles(language, query, offset, limit)
            .map { articleConverter.convertCollection(it, articleConverter::convert) }
            .doOnSuccess { articleRepository.saveArticleToLangs(it, false) }
    }
    /*endregion*/

    /*region get rated, recent, random, article*/
    private fun getRatedArticles(
        language: ScpConstants.Language
    ): Flowable<List<ArticleToLangViewModel>> {
        return articleRepository.getRatedArticles(language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getRecentArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> {
        return articleRepository.getRecentArticles(language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun isArticleToLangExistsByUrlRelativeAndLangId(
        urlRelative: String,
        langId: String
    ): Single<Boolean> {
        // A count of 0 maps to false and any other count, including more than one matching row,
        // maps to true.
        return articleRepository.getArticleToLangCountByUrlRelativeAndLangId(urlRelative, langId)
            .map { count -> count != 0 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getArticleByUrlRelativeAndLanguage(
        urlRelative: String,
        language: ScpConstants.Language
    ): Flowable<ArticleToLang> {
        return articleRepository.getArticleByUrlRelativeAndLanguage(urlRelative, language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The Completable finishes only after the converted article has been saved; a failure in
     * loading, conversion or saving fails it.
     */
    fun loadAndSaveArticle(language: ScpConstants.Language, urlRelative: String): Completable {
        return articleRepository.loadArticleByUrlRelativeAndLanguage(language, urlRelative)
            .map { articleToLangDto ->
                articleConverter.convert(articleToLangDto)
            }
            .flatMapCompletable { articleToLang -> saveArticle(articleToLang) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same flow as the url-based overload, but the article is fetched by its ArticleToLang id.
     */
    fun loadAndSaveArticle(articleToLangId: Long): Completable {
        return articleRepository.loadArticleToLangById(articleToLangId)
            .map { articleToLangDto ->
                articleConverter.convert(articleToLangDto)
            }
            .flatMapCompletable { articleToLang -> saveArticle(articleToLang) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * fromCallable defers the save until subscription, so calling saveArticle without subscribing
     * writes nothing. It has no scheduler of its own: inside loadAndSaveArticle and
     * getRandomArticle it inherits io from their subscribeOn.
     */
    fun saveArticle(article: ArticleToLang): Completable {
        return Completable.fromCallable {
            articleRepository.saveArticleToLang(article)
        }
    }

    /**
     * The result of saveArticleToLangs is discarded; the Completable only signals completion or
     * the thrown error.
     */
    fun saveArticles(articles: List<ArticleToLang>, withText: Boolean): Completable {
        return Completable.fromCallable {
            articleRepository.saveArticleToLangs(articles, withText)
        }
    }

    /**
     * The random article is emitted only after its save completes, and a save error fails the
     * Single instead of emitting it.
     */
    fun getRandomArticle(language: ScpConstants.Language): Single<ArticleToLang> {
        return articleRepository.loadRandomArticle(language)
            .map { articleToLangDto ->
                articleConverter.convert(articleToLangDto)
            }
            .flatMap { articleToLang ->
                saveArticle(articleToLang)
                    .andThen(Single.just(articleToLang))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /*endregion*/

    /*region Category*/
    private fun getCategoryById(id: Long): ArticleCategory? {
        // The Sync repository calls used by this region run on the caller's thread, and nothing
        // here moves them off it.
        return categoryRepository.getCategoryByIdSync(id)
    }

    private fun getCategoryToLangByCategoryIdAndLangSync(
        categoryId: Long,
        language: ScpConstants.Language
    ): ArticleCategoryToLang? {
        return categoryRepository.getCategoryToLangByCategoryIdAndLangIdSync(
            categoryId,
            language.langCode
        )
    }

    private fun saveCategory(category: ArticleCategory): Long {
        return categoryRepository.saveCategory(category)
    }

    private fun saveCategoryToLang(articleCategoryToLang: ArticleCategoryToLang): Long {
        return categoryRepository.saveCategoryToLang(articleCategoryToLang)
    }

    fun saveCategoriesToLangForLang(
        language: ScpConstants.Language,
        categoriesToLangs: List<NwDownloadCategory>
    ) {
        // Three cases per downloaded entry. If the category is missing, both the category (titled
        // with defaultTitle) and its row for this language are saved. If the category exists but
        // has no row for this language, only that row is saved. If both exist, nothing is written,
        // so changed titles or urls are not applied. A null siteUrl is stored as an empty string.
        categoriesToLangs.forEach { categoryToLang ->
            if (getCategoryById(categoryToLang.articleCategoryId) == null) {
                saveCategory(ArticleCategory(
                    categoryToLang.articleCategoryId,
                    categoryToLang.defaultTitle
                ))
                saveCategoryToLang(
                    ArticleCategoryToLang(
                        categoryToLang.id,
                        categoryToLang.articleCategoryId,
                        language.langCode,
                        categoryToLang.title,
                        categoryToLang.siteUrl ?: ""
                    )
                )
            } else if (getCategoryToLangByCategoryIdAndLangSync(
                    categoryToLang.articleCategoryId,
                    language
                ) == null
            ) {
                saveCategoryToLang(
                    ArticleCategoryToLang(
                        categoryToLang.id,
                        categoryToLang.articleCategoryId,
                        language.langCode,
                        categoryToLang.title,
                        categoryToLang.siteUrl ?: ""
                    )
                )
            }
        }
    }
    /*endregion*/

    fun getSavedArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> {
        return articleRepository.getSavedArticles(language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCategoriesToLangByLang(
        language: ScpConstants.Language
    ): Single<List<NwDownloadCategory>> {
        return articleRepository.getCategoriesToLangByLang(language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteArticleText(articleToLangId: Long): Completable {
        return articleRepository.deleteArticleText(articleToLangId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Favorite sync starts only after read sync completes; if read sync fails, favorite sync is
     * not run and the error is passed on.
     */
    fun syncArticlesUserData(): Completable {
        return readArticleInteractor.syncReadArticles()
            .andThen(favoriteArticleInteractor.syncFavoriteArticles())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun isUrlRelativeIsCategoryUrl(
        urlRelative: String,
        language: ScpConstants.Language
    ): Single<Pair<Boolean, ArticleCategoryToLang?>> {
        // Any error from the lookup, not only a missing row, becomes (false, null). A true result
        // always carries the matching category row.
        return categoryRepository.getCategoryToLangByUrlRelative(urlRelative, language)
            .map<Pair<Boolean, ArticleCategoryToLang?>> { Pair(true, it) }
            .onErrorReturn { Pair(false, null) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAllArticlesText(): Completable {
        return articleRepository.deleteAllArticlesText()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

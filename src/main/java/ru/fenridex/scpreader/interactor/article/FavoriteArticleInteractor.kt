/*
 * Keeps the local favorite articles in step with a server. Pages of favorites are loaded per
 * language, stored as article and favorite records, and read back for the UI as a Flowable of view
 * models. Marking and unmarking change the local record first and then upload, swallowing upload
 * errors so the local change stands even when the request fails. Sync uploads pending removals,
 * then pending additions, then downloads every language page by page and deletes synced favorites
 * that the download did not return.
 */
package ru.fenridex.scpreader.interactor.article

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.data.InitialData
import ru.fenridex.scpreader.model.converter.ArticleConverter
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.repository.article.ArticleRepository
import ru.fenridex.scpreader.repository.article.FavoriteArticleRepository
import ru.fenridex.scpreader.repository.category.CategoryRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel

class FavoriteArticleInteractor @Inject constructor(
    private val favoriteArticleRepository: FavoriteArticleRepository,
    private val articleRepository: ArticleRepository,
    private val categoryRepository: CategoryRepository,
    private val articleConverter: ArticleConverter
) {
    fun loadAndSaveFavoriteArticles(
        language: ScpConstants.Language,
        offset: Int,
        limit: Int,
        withText: Boolean
    ): Single<List<ArticleToLang>> = favoriteArticleRepository.loadFavoriteArticles(language, offset, limit)
        .map {
            // The same server list is converted twice, into favorite records and into
            // ArticleToLang rows, and the two lists travel as a pair so both can be saved. Only
            // the article list is emitted at the end.
            val favoriteArticles = articleConverter.convertCollection(it, articleConverter::convertFavoriteArticle)
            articleConverter.convertCollection(it, articleConverter::convert) to favoriteArticles
        }.doOnSuccess { (article, favoriteArticle) ->
            articleRepository.saveArticleToLangs(article, withText)
            favoriteArticleRepository.saveFavoriteArticles(favoriteArticle)
        }.map {
            it.first
        }

    fun getFavoriteArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> =
        favoriteArticleRepository.getFavoriteArticles(language)
            .map {
                articleConverter.convert(it)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The local add completes before the upload starts. Upload errors are turned into completion,
     * so this Completable succeeds even offline.
     */
    fun markArticleAsFavorite(articleToLangId: Long): Completable {
        return Completable.fromCallable {
            favoriteArticleRepository.addToFavorite(articleToLangId)
        }.andThen(uploadMarkedAsReadArticle(articleToLangId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun markArticleAsNotFavorite(articleToLangId: Long): Completable =
        Single.fromCallable {
            // Only a successful upload stores a server id, at the setServerId call. With no id the
            // favorite never reached the server, so it is just deleted locally. Otherwise it is
            // flagged as not favorite and removal on the server is attempted.
            val serverId = favoriteArticleRepository.getServerIdByArticleToLangId(articleToLangId)

            val isServerIdExist = serverId != null
            isServerIdExist
        }.flatMapCompletable {
            if (it)
                Completable.fromCallable { favoriteArticleRepository.markAsFavorite(articleToLangId, false)
                }.andThen(uploadMarkedAsUnreadArticle(articleToLangId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            else Completable.fromCallable { favoriteArticleRepository.removeFromFavorite(articleToLangId) }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun syncFavoriteArticles(): Completable {
        // Removals go up before additions, and both finish before the download, so the downloaded
        // list already reflects local changes.
        val uploadRequest = uploadNotFavoriteArticles().andThen(uploadFavoriteArticles())
        // flatMapSingle may run the languages concurrently. toList gathers one page list per
        // language, and these are flattened into one id list for the cleanup delete.
        val downloadRequest = Flowable.fromIterable(ScpConstants.Language.values().toList())
            .flatMapSingle {
                downloadAndSaveAllFavoriteArticles(it)
            }.toList()
            .map { it.flatten().map { article -> article.id } }
            .doOnSuccess { articleToLangIds ->
                favoriteArticleRepository.deleteSyncedExceptArticleToLangIds(articleToLangIds)
            }.ignoreElement()

        return uploadRequest.andThen(downloadRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun uploadMarkedAsUnreadArticle(articleToLangId: Long) =
        favoriteArticleRepository.removeFromFavoriteOnServer(articleToLangId)
            .doOnSuccess {
                favoriteArticleRepository.removeFromFavorite(articleToLangId)
            }.doOnError {
                // A 409 response deletes the local record as a success would. Any other error
                // leaves the flagged record in place, and onErrorComplete hides the error from the
                // caller.
                if (it is HttpException && it.code() == 409) {
                    favoriteArticleRepository.removeFromFavorite(articleToLangId)
                }
            }.ignoreElement()
            .onErrorComplete()

    private fun uploadMarkedAsReadArticle(articleToLangId: Long) =
        favoriteArticleRepository.addToFavoriteOnServer(articleToLangId)
            .doOnSuccess {
                // Stores the id the server returned. markArticleAsNotFavorite later checks this id
                // to decide whether a server call is needed.
                favoriteArticleRepository.setServerId(articleToLangId, it.id)
            }.ignoreElement()
            .onErrorComplete()

    private fun uploadNotFavoriteArticles() =
        favoriteArticleRepository.getAllMarkedAsUnread()
            .flatMapCompletable { articlesMarkedAsUnread ->
                Flowable.fromIterable(articlesMarkedAsUnread)
                    .flatMapCompletable {
                        // Each pending record is uploaded on its own and swallows its own error,
                        // so one failure does not stop the others.
                        uploadMarkedAsUnreadArticle(it.articleToLangId)
                    }
            }

    private fun uploadFavoriteArticles() =
        favoriteArticleRepository.getAllUnSynced()
            .flatMapCompletable { articlesMarkedAsRead ->
                Flowable.fromIterable(articlesMarkedAsRead)
                    .flatMapCompletable {
                        uploadMarkedAsReadArticle(it.articleToLangId)
                    }
            }

    private fun downloadAndSaveAllFavoriteArticles(language: ScpConstants.Language): Single<List<ArticleToLang>> {
        val article100Limit = 100
        val offsets = BehaviorProcessor.createDefault(0)
        // The offsets processor drives paging. It starts at 0, and each page pushes offset plus
        // 100, while concatMap waits for the current page to finish first. Pages of 100, 100 and 0
        // items request offsets 0, 100 and 200, then complete, and flatten gives 200 articles.
        return offsets.concatMap { offset ->
            loadAndSaveFavoriteArticles(language, offset, article100Limit, false)
                .flatMap { articles ->
                    categoryRepository.getCategoryById(InitialData.FAVORITE_CATEGORY_ID)
                        .flatMapCompletable {
                            // Each page is also stored under the favorites category at its offset,
                            // so the category's list follows server order.
                            articleRepository.saveArticlesForCategory(it.id, articles, offset, language)
                        }.andThen(Single.just(articles))
                }.toFlowable()
        }.doOnNext {
            // request the next page until an empty one arrives
            if (it.isEmpty())
                offsets.onComplete()
            else
                offsets.onNext(offsets.value!! + article100Limit)
        }.toList().map { it.flatten() }
    }
}

/*
 * Keeps the user's read marks in step between the local database and the server. Marking stores
 * the local mark first and then uploads it, and a successful answer saves the server id and the
 * returned score. Upload errors are turned into normal completion, so the local change stays.
 * Unmarking deletes a mark that has no server id right away, and otherwise flags it unread and
 * deletes it once the server accepts the removal. syncReadArticles pushes what the repository
 * reports as marked unread or unsynced, then downloads every language's read list page by page and
 * hands all downloaded ids to deleteSyncedExceptArticleToLangIds.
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
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.converter.ArticleConverter
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.repository.article.ArticleRepository
import ru.fenridex.scpreader.repository.article.ReadArticleRepository
import ru.fenridex.scpreader.repository.category.CategoryRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel

/**
 * Read-state counterpart of FavoriteArticleInteractor. Marking an article read on the server also
 * stores the user's score that the server returns.
 */
class ReadArticleInteractor @Inject constructor(
    private val readArticleRepository: ReadArticleRepository,
    private val articleRepository: ArticleRepository,
    private val categoryRepository: CategoryRepository,
    private val userInteractor: UserInteractor,
    private val articleConverter: ArticleConverter
) {
    /**
     * Converts the server list twice, once into ArticleToLang rows and once into read marks. It
     * saves articles before marks and emits only the articles. No scheduler is set here, so the
     * saves run on the subscriber's thread.
     */
    fun loadAndSaveReadArticles(
        language: ScpConstants.Language,
        offset: Int,
        limit: Int
    ): Single<List<ArticleToLang>> = readArticleRepository.loadReadArticles(language, offset, limit)
        .map {
            val readArticles = articleConverter.convertCollection(it, articleConverter::convertReadArticle)
            // The pair puts articles first and marks second, which the destructuring in
            // doOnSuccess and the final `it.first` rely on.
            articleConverter.convertCollection(it, articleConverter::convert) to readArticles
        }.doOnSuccess { (article, readArticle) ->
            articleRepository.saveArticleToLangs(article, false)
            readArticleRepository.saveReadArticles(readArticle)
        }.map {
            it.first
        }

    fun getReadArticles(language: ScpConstants.Language): Flowable<List<ArticleToLangViewModel>> =
        articleRepository.getReadArticles(language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun isArticleRead(articleToLangId: Long): Single<Int> =
        readArticleRepository.isArticleRead(articleToLangId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The local mark is written before the upload, so it survives a failed upload, and the
     * returned Completable still completes.
     */
    fun markArticleAsRead(articleToLangId: Long): Completable {
        return Completable.fromCallable {
            readArticleRepository.addToRead(articleToLangId)
        }.andThen(uploadMarkedAsReadArticle(articleToLangId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun markArticleAsUnread(articleToLangId: Long): Completable =
        Single.fromCallable {
            // Having a server id means the mark was uploaded, so the server must be told about the
            // removal too.
            readArticleRepository.getServerIdByArticleToLangId(articleToLangId) != null
        }.flatMapCompletable {
            if (it)
                Completable.fromCallable { readArticleRepository.markAsRead(articleToLangId, false)
                }.andThen(uploadMarkedAsUnreadArticle(articleToLangId))
            else Completable.fromCallable { readArticleRepository.removeFromRead(articleToLangId) }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Uploads run before the download, so the lists fetched from the server already include the
     * local changes. Per-article upload errors are swallowed, but an error in any language's
     * download fails the whole Completable and skips the deletion.
     */
    fun syncReadArticles(): Completable {
        val uploadRequest = uploadUnreadArticles().andThen(uploadReadArticles())
        // flatMapSingle can run the languages concurrently, so the flattened id list has no fixed
        // order.
        val downloadRequest = Flowable.fromIterable(ScpConstants.Language.values().toList())
            .flatMapSingle {
                downloadAndSaveAllReadArticles(it)
            }.toList()
            .map { it.flatten().map { article -> article.id } }
            .doOnSuccess { articleToLangIds ->
                readArticleRepository.deleteSyncedExceptArticleToLangIds(articleToLangIds)
            }.ignoreElement()

        return uploadRequest.andThen(downloadRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both success and an HTTP 409 delete the local mark. Any other error keeps the unread flag
     * for the next sync, and onErrorComplete hides the error from the caller.
     */
    private fun uploadMarkedAsUnreadArticle(articleToLangId: Long) =
        readArticleRepository.removeFromReadOnServer(articleToLangId)
            .doOnSuccess {
                readArticleRepository.removeFromRead(articleToLangId)
            }.doOnError {
                if (it is HttpException && it.code() == 409) {
                    readArticleRepository.removeFromRead(articleToLangId)
                }
            }.ignoreElement()
            .onErrorComplete()

    private fun uploadMarkedAsReadArticle(articleToLangId: Long) =
        readArticleRepository.addToReadOnServer(articleToLangId)
            .doOnSuccess {
                // Saving the server id sends a later unmark through the upload path in
                // markArticleAsUnread.
                readArticleRepository.setServerId(articleToLangId, it.readArticleByLang.id)
                userInteractor.setUserScore(it.score)
            }.ignoreElement()
            .onErrorComplete()

    private fun uploadUnreadArticles() =
        readArticleRepository.getAllMarkedAsUnread()
            .flatMapCompletable { articlesMarkedAsUnread ->
                Flowable.fromIterable(articlesMarkedAsUnread)
                    .flatMapCompletable {
                        uploadMarkedAsUnreadArticle(it.articleToLangId)
                    }
            }

    private fun uploadReadArticles() =
        readArticleRepository.getAllUnSynced()
            .flatMapCompletable { articlesMarkedAsRead ->
                Flowable.fromIterable(articlesMarkedAsRead)
                    .flatMapCompletable {
                        uploadMarkedAsReadArticle(it.articleToLangId)
                    }
            }

    /**
     * A BehaviorProcessor drives the paging. It starts at offset 0, pushes offset + 100 after each
     * non-empty page, and completes on an empty page, which ends concatMap. Example: 230 read
     * articles give requests at 0, 100, 200 (30 items) and 300 (empty), so four requests in all.
     */
    private fun downloadAndSaveAllReadArticles(language: ScpConstants.Language): Single<List<ArticleToLang>> {
        val article100Limit = 100
        val offsets = BehaviorProcessor.createDefault(0)
        return offsets.concatMap { offset ->
            loadAndSaveReadArticles(language, offset, article100Limit)
                .flatMap { articles ->
                    categoryRepository.getCategoryById(InitialData.READ_CATEGORY_ID)
                        .flatMapCompletable {
                            // Each page is stored in the read category under its own offset, so
                            // the pages keep their server order.
                            articleRepository.saveArticlesForCategory(it.id, articles, offset, language)
                        }.andThen(Single.just(articles))
                }.toFlowable()
        }.doOnNext {
            if (it.isEmpty())
                offsets.onComplete()
            else
                offsets.onNext(offsets.value!! + article100Limit)
        }.toList().map { it.flatten() }
    }
}

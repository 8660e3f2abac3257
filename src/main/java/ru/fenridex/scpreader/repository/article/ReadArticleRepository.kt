/*
 * Keeps read-article state in step between ReadArticleDao and ReadArticleApi, with the same shape
 * as the favorite repository: API calls return Single results, and DAO calls are keyed by
 * articleToLangId. Adding an article on the server yields an AddToReadResultDto, while removing
 * one yields an NwReadOrFavoriteArticle. isArticleRead is the only method that wraps a blocking
 * DAO call in a Single, so its query waits for a subscriber and runs on whatever scheduler that
 * subscriber picks.
 */
package ru.fenridex.scpreader.repository.article

import io.reactivex.Single
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.ReadArticleApi
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.model.db.article.read.ReadArticle
import ru.fenridex.scpreader.model.network.article.AddToReadResultDto
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticle
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticleDto
import javax.inject.Inject

class ReadArticleRepository @Inject constructor(
    private val readArticleDao: ReadArticleDao,
    private val readArticleApi: ReadArticleApi
) {
    fun loadReadArticles(
        language: ScpConstants.Language,
        offset: Int,
        limit: Int
    ): Single<List<NwReadOrFavoriteArticleDto>> {
        return readArticleApi.getReadArticles(language, offset, limit)
    }

    fun removeFromReadOnServer(articleToLangId: Long): Single<NwReadOrFavoriteArticle> {
        return readArticleApi.removeReadArticle(articleToLangId)
    }

    /**
     * The result type differs from removeFromReadOnServer, so callers can't handle both responses
     * the same way.
     */
    fun addToReadOnServer(articleToLangId: Long): Single<AddToReadResultDto> {
        return readArticleApi.addReadArticle(articleToLangId)
    }

    fun getServerIdByArticleToLangId(articleToLangId: Long): Long? {
        return readArticleDao.getServerIdByArticleToLangId(articleToLangId)
    }

    /**
     * Only articleToLangId is set on the new ReadArticle, and the DAO's Long insert result is
     * returned as is.
     */
    fun addToRead(articleToLangId: Long): Long {
        return readArticleDao.insert(
            ReadArticle(articleToLangId = articleToLangId)
        )
    }

    fun removeFromRead(articleToLangId: Long) {
        readArticleDao.deleteByArticleToLangId(articleToLangId)
    }

    /**
     * Updates the read flag through a separate DAO call and leaves ReadArticle rows in place.
     */
    fun markAsRead(articleToLangId: Long, isRead: Boolean) {
        readArticleDao.markArticleToLangAsRead(articleToLangId, isRead)
    }

    fun setServerId(articleToLangId: Long, serverId: Long) {
        readArticleDao.setServerId(articleToLangId, serverId)
    }

    /**
     * Unlike the other DAO calls here, this one already returns a Single from the DAO.
     */
    fun getAllMarkedAsUnread(): Single<List<ReadArticle>> {
        return readArticleDao.getAllMarkedAsUnread()
    }

    fun getAllUnSynced(): Single<List<ReadArticle>> {
        return readArticleDao.getAllUnSynced()
    }

    fun saveReadArticles(data: List<ReadArticle>) {
        readArticleDao.insert(data)
    }

    fun deleteSyncedExceptArticleToLangIds(articleToLangIds: List<Long>) {
        readArticleDao.deleteSyncedExceptArticleToLangIds(articleToLangIds)
    }

    fun deleteAll() {
        readArticleDao.deleteAll()
    }

    /**
     * Single.fromCallable holds off the DAO call until subscription and sends any exception it
     * throws to onError. The Int is returned exactly as the DAO gives it.
     */
    fun isArticleRead(articleToLangId: Long): Single<Int> {
        return Single.fromCallable { readArticleDao.isArticleRead(articleToLangId) }
    }
}

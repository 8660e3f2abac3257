/*
 * Keeps a user's favorite articles in a local database through FavoriteArticleDao and on a remote
 * service through FavoriteArticleApi, and passes each call straight through without logic of its
 * own. loadFavoriteArticles and the methods ending in OnServer go to the API and return Single
 * results. The other methods go to the DAO, and those with plain return types run on the caller's
 * thread. Local rows are keyed by articleToLangId, and a server id is attached separately with
 * setServerId.
 */
package ru.fenridex.scpreader.repository.article

import io.reactivex.Flowable
import io.reactivex.Single
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.FavoriteArticleApi
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.favorite.FavoriteArticle
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticle
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticleDto
import javax.inject.Inject

class FavoriteArticleRepository @Inject constructor(
    private val favoriteArticleDao: FavoriteArticleDao,
    private val favoriteArticleApi: FavoriteArticleApi
) {
    /**
     * Returns the DAO's Flowable rather than a one-shot Single, filtered by the language's
     * langCode.
     */
    fun getFavoriteArticles(language: ScpConstants.Language): Flowable<List<ArticleToLang>> {
        return favoriteArticleDao.getAll(language.langCode)
    }

    /**
     * offset and limit go to the API unchanged, so the caller chooses the page window.
     */
    fun loadFavoriteArticles(
        language: ScpConstants.Language,
        offset: Int,
        limit: Int
    ): Single<List<NwReadOrFavoriteArticleDto>> {
        return favoriteArticleApi.getFavoriteArticles(language, offset, limit)
    }

    fun removeFromFavoriteOnServer(articleToLangId: Long): Single<NwReadOrFavoriteArticle> {
        return favoriteArticleApi.removeFavoriteArticle(articleToLangId)
    }

    fun addToFavoriteOnServer(articleToLangId: Long): Single<NwReadOrFavoriteArticle> {
        return favoriteArticleApi.addFavoriteArticle(articleToLangId)
    }

    /**
     * Nullable because the DAO lookup may yield no server id for this articleToLangId.
     */
    fun getServerIdByArticleToLangId(articleToLangId: Long): Long? {
        return favoriteArticleDao.getServerIdByArticleToLangId(articleToLangId)
    }

    /**
     * Builds a row from articleToLangId alone, so every other FavoriteArticle field keeps its
     * default; any server id has to be added later through setServerId.
     */
    fun addToFavorite(articleToLangId: Long): Long {
        return favoriteArticleDao.insert(
            FavoriteArticle(articleToLangId = articleToLangId)
        )
    }

    fun removeFromFavorite(articleToLangId: Long) {
        favoriteArticleDao.deleteByArticleToLangId(articleToLangId)
    }

    /**
     * Sets the favorite flag through a separate DAO update, without inserting or deleting
     * FavoriteArticle rows.
     */
    fun markAsFavorite(articleToLangId: Long, isFavorite: Boolean) {
        favoriteArticleDao.markArticleToLangAsFavorite(articleToLangId, isFavorite)
    }

    fun setServerId(articleToLangId: Long, serverId: Long) {
        favoriteArticleDao.setServerId(articleToLangId, serverId)
    }

    /**
     * Backed by the DAO's not-favorite query.
     */
    fun getAllMarkedAsUnread(): Single<List<FavoriteArticle>> {
        return favoriteArticleDao.getAllMarkedAsNotFavorite()
    }

    fun getAllUnSynced(): Single<List<FavoriteArticle>> {
        return favoriteArticleDao.getAllUnSynced()
    }

    fun saveFavoriteArticles(data: List<FavoriteArticle>) {
        favoriteArticleDao.insert(data)
    }

    /**
     * The given ids are the ones passed as exceptions to the DAO's delete of synced rows.
     */
    fun deleteSyncedExceptArticleToLangIds(articleToLangIds: List<Long>) {
        favoriteArticleDao.deleteSyncedExceptArticleToLangIds(articleToLangIds)
    }

    fun deleteAll() {
        favoriteArticleDao.deleteAll()
    }
}

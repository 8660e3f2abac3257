/*
 * Stores one favorite flag per article-language in favorite_articles and tracks through server_id
 * which rows the server already knows. Local toggles go through markArticleToLangAsFavorite, and
 * batches go through insert(list), which upserts each element by article_to_lang_id via
 * insertOrUpdate. getAllUnSynced returns rows with no server_id yet. setServerId stamps a row
 * later, and deleteSyncedExceptArticleToLangIds drops synced rows missing from a given id list.
 */
package ru.fenridex.scpreader.db.dao.article.favorite

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Single
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.favorite.FavoriteArticle

@Dao
interface FavoriteArticleDao {
    /**
     * A constraint violation makes this insert throw instead of replacing the row; the return
     * value is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(data: FavoriteArticle): Long

    /**
     * Returns how many rows changed, which is 0 when no stored row matches the entity's primary
     * key.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(data: FavoriteArticle): Int

    @Delete
    fun delete(data: FavoriteArticle)

    @Query("DELETE FROM favorite_articles")
    fun deleteAll()

    @Query("DELETE FROM favorite_articles WHERE article_to_lang_id = :articleToLangId")
    fun deleteByArticleToLangId(articleToLangId: Long)

    /**
     * Only rows that have a server_id are removed, so rows never synced stay even when absent from
     * the list; with an empty list every synced row is deleted.
     */
    @Query("DELETE FROM favorite_articles WHERE server_id IS NOT NULL AND article_to_lang_id NOT IN (:articleToLangIds)")
    fun deleteSyncedExceptArticleToLangIds(articleToLangIds: List<Long>)

    /**
     * Inner joins keep only article-languages present in all three tables, filtered to is_favorite
     * = 1 and the given language; the Flowable emits again when these tables change.
     */
    @Transaction
    @Query("SELECT a2l.* FROM articles a JOIN articles_to_langs a2l ON a.id = a2l.article_id JOIN favorite_articles b ON a2l.id = b.article_to_lang_id WHERE is_favorite = 1 AND lang_id = :langId")
    fun getAll(langId: String): Flowable<List<ArticleToLang>>

    @Query("SELECT * FROM favorite_articles WHERE server_id is null")
    fun getAllUnSynced(): Single<List<FavoriteArticle>>

    /**
     * Unmarking keeps the row with is_favorite = 0 instead of deleting it, and this query finds
     * those rows.
     */
    @Query("SELECT * FROM favorite_articles WHERE is_favorite = 0")
    fun getAllMarkedAsNotFavorite(): Single<List<FavoriteArticle>>

    /**
     * Returns null when the article-language has no favorite row, and insertOrUpdate relies on
     * that to choose insert.
     */
    @Query("SELECT local_id FROM favorite_articles WHERE article_to_lang_id = :articleToLangId")
    fun getLocalIdByArticleToLangId(articleToLangId: Long): Long?

    @Query("SELECT is_favorite FROM favorite_articles WHERE article_to_lang_id = :articleToLangId")
    fun isArticleFavorite(articleToLangId: Long): Int

    /**
     * Ids with no row in favorite_articles are absent from the result rather than returned with 0.
     */
    @Query("SELECT article_to_lang_id, is_favorite FROM favorite_articles WHERE article_to_lang_id IN (:articleToLangIds)")
    fun isArticlesFavorite(articleToLangIds: List<Long>): List<ArticleFavorite>

    @Query("SELECT server_id FROM favorite_articles WHERE article_to_lang_id = :articleToLangId")
    fun getServerIdByArticleToLangId(articleToLangId: Long): Long?

    @Query("UPDATE favorite_articles SET server_id = :serverId WHERE article_to_lang_id = :articleToLangId")
    fun setServerId(articleToLangId: Long, serverId: Long)

    /**
     * Upsert keyed on article_to_lang_id: a new row gets the flag, while an existing row only has
     * is_favorite replaced and keeps its local_id and server_id. The Boolean is bound as 1 or 0.
     */
    @Query("INSERT INTO favorite_articles(article_to_lang_id, is_favorite) VALUES(:articleToLangId, :isFavorite) ON CONFLICT(article_to_lang_id) DO UPDATE SET is_favorite = excluded.is_favorite")
    fun markArticleToLangAsFavorite(articleToLangId: Long, isFavorite: Boolean)

    /**
     * Runs every upsert inside one transaction, so an exception from any element rolls back the
     * whole batch.
     */
    @Transaction
    fun insert(data: List<FavoriteArticle>) {
        data.forEach { insertOrUpdate(it) }
    }

    /**
     * Matches on article_to_lang_id rather than on the entity's own key, so an incoming object
     * without a local_id still lands on the stored row.
     */
    @Transaction
    fun insertOrUpdate(data: FavoriteArticle) {
        val localId = getLocalIdByArticleToLangId(data.articleToLangId)
        if (localId == null) {
            insert(data)
        } else {
            // Mutates the caller's object by overwriting its localId with the stored one, so
            // update addresses that existing row.
            data.localId = localId
            update(data)
        }
    }
}

/*
 * Stores read marks the same way favorites are stored: read_articles holds one is_read flag per
 * article-language, plus a server_id once the row is synced. Local marks go through
 * markArticleToLangAsRead, and batches go through insert(list) and insertOrUpdate, keyed on
 * article_to_lang_id. Rows with a null server_id are what getAllUnSynced returns until setServerId
 * stamps them.
 */
package ru.fenridex.scpreader.db.dao.article.read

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
import ru.fenridex.scpreader.model.db.article.read.ReadArticle

@Dao
interface ReadArticleDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(data: ReadArticle): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(data: ReadArticle): Int

    @Delete
    fun delete(data: ReadArticle)

    @Query("DELETE FROM read_articles")
    fun deleteAll()

    @Query("DELETE FROM read_articles WHERE article_to_lang_id = :articleToLangId")
    fun deleteByArticleToLangId(articleToLangId: Long)

    /**
     * Rows without a server_id are kept whatever the list holds; with an empty list every synced
     * row is deleted.
     */
    @Query("DELETE FROM read_articles WHERE server_id IS NOT NULL AND article_to_lang_id NOT IN (:articleToLangIds)")
    fun deleteSyncedExceptArticleToLangIds(articleToLangIds: List<Long>)

    /**
     * Inner joins limit the result to rows with is_read = 1 whose article-language is in the given
     * language; Room maps the joined columns onto ArticleToLang and re-emits when the tables
     * change.
     */
    @Transaction
    @Query("\n\t\tSELECT * FROM articles a\n\t\tJOIN articles_to_langs a2l ON a.id = a2l.article_id\n\t\tJOIN read_articles b ON a2l.id = b.article_to_lang_id\n\t\tWHERE is_read = 1 AND lang_id = :langId\n\t")
    fun getAll(langId: String): Flowable<List<ArticleToLang>>

    @Query("SELECT * FROM read_articles WHERE server_id is null")
    fun getAllUnSynced(): Single<List<ReadArticle>>

    /**
     * Unmarking keeps the row with is_read = 0 instead of deleting it, and this query finds those
     * rows.
     */
    @Query("SELECT * FROM read_articles WHERE is_read = 0")
    fun getAllMarkedAsUnread(): Single<List<ReadArticle>>

    @Query("SELECT local_id FROM read_articles WHERE article_to_lang_id = :articleToLangId")
    fun getLocalIdByArticleToLangId(articleToLangId: Long): Long?

    @Query("SELECT is_read FROM read_articles WHERE article_to_lang_id = :articleToLangId")
    fun isArticleRead(articleToLangId: Long): Int

    /**
     * Article-languages without a read row are missing from the result, not returned with 0.
     */
    @Query("SELECT article_to_lang_id, is_read FROM read_articles WHERE article_to_lang_id IN (:articleToLangIds)")
    fun isArticlesRead(articleToLangIds: List<Long>): List<ArticleRead>

    @Query("SELECT server_id FROM read_articles WHERE article_to_lang_id = :articleToLangId")
    fun getServerIdByArticleToLangId(articleToLangId: Long): Long?

    @Query("UPDATE read_articles SET server_id = :serverId WHERE article_to_lang_id = :articleToLangId")
    fun setServerId(articleToLangId: Long, serverId: Long)

    /**
     * ON CONFLICT needs a unique constraint on article_to_lang_id; on conflict only is_read
     * changes, so local_id and server_id survive. Example: marking id 7 as read twice leaves one
     * row with is_read = 1.
     */
    @Query("INSERT INTO read_articles(article_to_lang_id, is_read) VALUES(:articleToLangId, :isRead) ON CONFLICT(article_to_lang_id) DO UPDATE SET is_read = excluded.is_read")
    fun markArticleToLangAsRead(articleToLangId: Long, isRead: Boolean)

    /**
     * One transaction covers the batch, so a failure in any element undoes all of them.
     */
    @Transaction
    fun insert(data: List<ReadArticle>) {
        data.forEach { insertOrUpdate(it) }
    }

    @Transaction
    fun insertOrUpdate(data: ReadArticle) {
        // Null means this article-language has no row yet, so the object is inserted as new;
        // otherwise it takes over that row's local_id and is updated.
        val localId = getLocalIdByArticleToLangId(data.articleToLangId)
        if (localId == null) {
            insert(data)
        } else {
            data.localId = localId
            update(data)
        }
    }
}

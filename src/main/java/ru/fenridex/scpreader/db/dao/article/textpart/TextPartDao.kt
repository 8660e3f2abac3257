/*
 * Stores and reads article text as a tree of parts in text_parts, keyed by article_to_lang_id,
 * with parent_text_part_id linking each child to its parent. Writes go through insertTextParts,
 * which walks the tree depth-first, stamping one creation date on every part. Reads go through
 * getTextPartsByArticleToLangIdFull, which fetches the root parts and rebuilds innerTextParts with
 * one query per part. Count queries report which article-language rows have text, and delete
 * queries remove text by id, by list or oldest first.
 */
package ru.fenridex.scpreader.db.dao.article.textpart

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.util.Date

import ru.fenridex.scpreader.model.db.article.text.TextPart

interface TextPartDao {

    /**
     * если articleToLangId не сохранен в бд или у него нет ни одной записи в text_parts, метод вернет 0, иначе 1
     */
    @Query(
        """
        SELECT (COUNT(tp.id) > 0)
        FROM articlestolangs AS atl
        
            LEFT JOIN text_parts AS tp
                ON atl.id = tp.article_to_lang_id
                
        WHERE atl.id = :articleToLangId
    """
    )
    /**
     * For the batch variant, ids missing from articlestolangs are left out of the result rather
     * than returned with a zero count.
     */
    fun isTextPartsSavedInDb(articleToLangId: Long): Int

    /**
     * для каждого сохраненного в бд articleToLangId возвращает количество его записей в text_parts
     */
    @Query(
        """
        SELECT atl.id AS articleToLangId, COUNT(tp.id) AS textPartsCount
        FROM articlestolangs AS atl
        
            LEFT JOIN text_parts AS tp
                ON atl.id = tp.article_to_lang_id
                
        WHERE atl.id IN (:articleToLangIds)
        
        GROUP BY atl.id
    """
    )
    fun isTextPartsSavedInDb(articleToLangIds: List<Long>): List<TextPartsExists>

    /**
     * Root parts only: parts that have no parent.
     */
    @Query("SELECT * FROM text_parts WHERE article_to_lang_id = :articleToLangId AND text_parts.parent_text_part_id IS NULL")
    fun getTextPartsByArticleToLangIdAndNoParentId(articleToLangId: Long): List<TextPart>

    /**
     * Returns direct children of parentId only, not deeper descendants.
     */
    @Query("SELECT * FROM text_parts WHERE article_to_lang_id = :articleToLangId AND text_parts.parent_text_part_id = :parentId")
    fun getTextPartsByArticleToLangIdAndParentId(articleToLangId: Long, parentId: Long): List<TextPart>

    @Query("DELETE FROM text_parts WHERE article_to_lang_id = :articleToLangId")
    fun deleteByArticleToLangId(articleToLangId: Long): Int

    /**
     * Picks up to countToDelete loaded article-language rows whose article is not on the device,
     * non-system articles first (is_system_article 0 before 1), then the oldest created, and
     * deletes their parts. The returned count is of text_parts rows: two picked rows with 30 parts
     * each return 60.
     */
    @Query(
        """
        DELETE FROM text_parts
        WHERE article_to_lang_id IN (
            SELECT atl.id
            FROM articlestolangs AS atl
            
                JOIN article AS a
                    ON a.id = atl.article_id
                    
                     AND a.is_on_device = 0
            
            WHERE atl.text_loaded = 1
            
            ORDER BY a.is_system_article ASC, a.created ASC
                LIMIT :countToDelete
        )
    """
    )
    fun deleteOldestArticles(countToDelete: Int): Int

    @Query("DELETE FROM text_parts WHERE article_to_lang_id IN (:articleToLangIds)")
    fun deleteByArticleToLangId(articleToLangIds: List<Long>): Int


    /**
     * A part whose primary key is already present makes the insert fail instead of replacing the
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTextPart(textParts: TextPart): Long

    @Query("DELETE FROM text_parts")
    fun deleteAll(): Int

    /**
     * Each part is inserted before its innerTextParts. The returned row id is discarded, so
     * children keep whatever parent id they already carry.
     */
    fun insertTextParts(textParts: List<TextPart>, createdDate: Date) {
        textParts.forEach {
            it.created = createdDate

            insertTextPart(it)
            insertTextParts(it.innerTextParts, createdDate)
        }
    }

    /**
     * Costs one query for the roots plus one per loaded part.
     */
    fun getTextPartsByArticleToLangIdFull(articleToLangId: Long): List<TextPart> =
        getTextPartsByArticleToLangIdAndNoParentId(articleToLangId).onEach { loadTextPart(it, articleToLangId) }

    /**
     * Replaces innerTextParts with freshly queried children, recursively; a leaf ends up with an
     * empty list, and the same instance is returned.
     */
    fun loadTextPart(textPart: TextPart, articleToLangId: Long): TextPart {
        textPart.innerTextParts = getTextPartsByArticleToLangIdAndParentId(articleToLangId, textPart.id)
            .map {
                loadTextPart(it, articleToLangId)
            }

        return textPart
    }

    @Query("SELECT COUNT(DISTINCT(article_to_lang_id)) FROM text_parts")
    fun countArticlesWithText(): Int
}

/*
 * Reads article images from articles_images by row id, by one article-language id or by a list of
 * them; writes come from BaseDao.
 */
package ru.fenridex.scpreader.db.dao.article.image

import androidx.room.Dao
import androidx.room.Query
import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.model.db.article.image.ArticleImage

@Dao
abstract class ImageDao : BaseDao<ArticleImage>() {
    @Query("SELECT * FROM articles_images WHERE id = :id")
    abstract fun getImageById(id: Long): ArticleImage

    @Query("SELECT * FROM articles_images WHERE article_to_lang_id = :articleToLangId")
    abstract fun getImagesByArticleToLangId(articleToLangId: Long): List<ArticleImage>

    /**
     * Fetches the images for all given ids in one query with no ORDER BY, so the row order is not
     * defined.
     */
    @Query("SELECT * FROM articles_images WHERE article_to_lang_id IN (:articleToLangIds)")
    abstract fun getImagesByArticleToLangIdIn(articleToLangIds: List<Long>): List<ArticleImage>
}

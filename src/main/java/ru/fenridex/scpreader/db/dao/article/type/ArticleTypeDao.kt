/*
 * Looks up single article_types rows by id, extending BaseDao for the table's other operations.
 */
package ru.fenridex.scpreader.db.dao.article.type

import androidx.room.Query

import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.model.db.article.type.ArticleType

abstract class ArticleTypeDao : BaseDao<ArticleType>() {

    @Query("SELECT * FROM article_types WHERE id = :id")
    abstract fun getArticleTypeById(id: Long): ArticleType
}

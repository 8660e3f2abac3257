/*
 * Room DAO for articles whose one own query tests whether a row exists by returning its id or
 * null.
 */
package ru.fenridex.scpreader.db.dao.article

import androidx.room.Dao
import androidx.room.Query
import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.model.db.article.Article

@Dao
abstract class ArticleDao : BaseDao<Article>() {

    @Query("SELECT id FROM articles WHERE id = :id")
    abstract fun getById(id: Long): Long?

}

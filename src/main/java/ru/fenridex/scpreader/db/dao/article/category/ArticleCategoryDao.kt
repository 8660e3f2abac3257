/*
 * Room DAO for ArticleCategory rows. Its Single reads fail with an error when no row matches,
 * while its inserts and updates skip conflicting rows.
 */
package ru.fenridex.scpreader.db.dao.article.category

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.fenridex.scpreader.model.db.article.category.ArticleCategory

@Dao
interface ArticleCategoryDao {

    @Query("SELECT * FROM ArticleCategory")
    fun getAll(): Single<List<ArticleCategory>>

    /**
     * LIKE makes the match case-insensitive for ASCII in SQLite and honours % and _ in the
     * argument; LIMIT 1 keeps only one match.
     */
    @Query("SELECT * FROM ArticleCategory WHERE defaultTitle LIKE :defaultTitle LIMIT 1")
    fun getByDefaultTitleOrErrorOnce(defaultTitle: String): Single<ArticleCategory>

    @Query("SELECT * FROM ArticleCategory WHERE id=:id")
    fun getByIdOrErrorOnce(id: Long): Single<ArticleCategory>

    @Query("SELECT * FROM ArticleCategory WHERE id=:id")
    fun getById(id: Long): ArticleCategory

    /**
     * Under IGNORE, a conflicting insert returns -1 instead of the row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: ArticleCategory): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: List<ArticleCategory>): List<Long>

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: ArticleCategory): Int

    @Delete
    fun delete(data: ArticleCategory): Int
}

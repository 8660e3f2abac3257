/*
 * Room DAO for per-language category rows. Several lookups are offered both as a Single that
 * errors when nothing matches and as a blocking call, and all writes ignore conflicts.
 */
package ru.fenridex.scpreader.db.dao.article.category

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang

@Dao
interface ArticleCategoryToLangDao {

    @Query("SELECT * FROM ArticleCategoryToLang")
    fun getAll(): Single<List<ArticleCategoryToLang>>

    /**
     * Both fields use LIKE, so the match ignores ASCII case and treats % and _ in the arguments as
     * wildcards; only the first match is returned.
     */
    @Query("SELECT * FROM ArticleCategoryToLang WHERE urlRelative LIKE :urlRelative AND langId LIKE :langId LIMIT 1")
    fun getByUrlRelative(urlRelative: String, langId: String): Single<ArticleCategoryToLang>

    @Query("SELECT * FROM ArticleCategoryToLang WHERE id=:id")
    fun getByIdOrErrorOnce(id: Long): Single<ArticleCategoryToLang>

    @Query("SELECT * FROM ArticleCategoryToLang WHERE id=:id")
    fun getById(id: Long): ArticleCategoryToLang

    @Query("SELECT * FROM ArticleCategoryToLang WHERE langId=:langId")
    fun getAllByLangId(langId: String): Single<List<ArticleCategoryToLang>>

    /**
     * Same query as getByCategoryIdAndLangId below, exposed as a Single for reactive callers.
     */
    @Query("SELECT * FROM ArticleCategoryToLang ctl WHERE ctl.articleCategoryId=:categoryId AND ctl.langId LIKE :langId LIMIT 1")
    fun getCategoryToLangByCategoryIdAndLang(categoryId: Long, langId: String): Single<ArticleCategoryToLang>

    @Query("SELECT * FROM ArticleCategoryToLang ctl WHERE ctl.articleCategoryId=:categoryId AND ctl.langId LIKE :langId LIMIT 1")
    fun getByCategoryIdAndLangId(categoryId: Long, langId: String): ArticleCategoryToLang

    /**
     * When several rows share the category and language, the one with the highest someCounter
     * wins.
     */
    @Query("SELECT * FROM ArticleCategoryToLang WHERE articleCategoryId==:articleCategoryId AND langId LIKE :langId ORDER BY someCounter DESC LIMIT 1")
    fun getByArticleCategoryIdAndLangIdOrErrorOnce(articleCategoryId: Long, langId: String): Single<ArticleCategoryToLang>

    /**
     * With IGNORE, entries that conflict come back as -1 in the returned id list, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: List<ArticleCategoryToLang>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: ArticleCategoryToLang): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: ArticleCategoryToLang): Int

    @Delete
    fun delete(data: ArticleCategoryToLang): Int
}

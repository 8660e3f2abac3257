/*
 * Links per-language articles to per-language categories with an ordering position. It reads a
 * category's articles in that order for one language and writes them page by page.
 */
package ru.fenridex.scpreader.db.dao.article.category

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLangToArticleToLang

@Dao
interface ArticleCategoryToLangToArticleToLangDao {

    /**
     * Joins through the link table to both sides, keeping links whose category row matches the
     * category id and language, sorted by stored position.
     */
    @Query("select ArticleToLang.* from ArticleCategoryToLangToArticleToLang " +
        "inner join ArticleToLang on ArticleCategoryToLangToArticleToLang.articleToLangId==ArticleToLang.id " +
        "inner join ArticleCategoryToLang on ArticleCategoryToLangToArticleToLang.categoryToLangId==ArticleCategoryToLang.id " +
            "where ArticleCategoryToLang.articleCategoryId=:categoryId and ArticleCategoryToLang.langId=:langId " +
            "order by orderNumber asc")
    fun getArticlesByCategoryAndLang(categoryId: Long, langId: String): Flowable<List<ArticleToLang>>

    /**
     * REPLACE overwrites a link that conflicts with an existing one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<ArticleCategoryToLangToArticleToLang>): List<Long>

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: ArticleCategoryToLangToArticleToLang): Int

    @Query("delete from ArticleCategoryToLangToArticleToLang where categoryToLangId=:categoryToLangId")
    fun deleteByCategoryToLangId(categoryToLangId: Long): Int

    @Delete
    fun delete(data: ArticleCategoryToLangToArticleToLang): Int

    /**
     * Runs as one transaction, so the first-page clear and the insert are committed together.
     */
    @Transaction
    fun insertCategoriesArticles(
        data: List<ArticleToLang>,
        offset: Int,
        categoryToLangId: Long
    ) {
        // the first page replaces the category's previously stored articles
        if (offset == 0) {
            deleteByCategoryToLangId(categoryToLangId)
        }

        // Positions continue across pages: with offset 20, the third article gets orderInCategory
        // 22.
        insert(data.mapIndexed { index, articleToLang ->
            ArticleCategoryToLangToArticleToLang(
                articleCategoryToLangId = categoryToLangId,
                articleToLangId = articleToLang.id,
                orderInCategory = offset + index
            )
        })
    }
}

/*
 * Room entity giving an article category's title and site URL in one language.
 */
package ru.fenridex.scpreader.model.db.article.category

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each category has at most one row per language, and articleCategoryId must match an existing
 * ArticleCategory id.
 */
@Entity(tableName = "article_category_to_lang",
        indices = [Index(value = ["articleCategoryId", "langId"], unique = true)],
        foreignKeys = [ForeignKey(
                entity = ArticleCategory::class,
                parentColumns = ["id"],
                childColumns = ["articleCategoryId"])]
)
data class ArticleCategoryToLang(
        @PrimaryKey
        val id: Long,
        val articleCategoryId: Long,
        val langId: String,
        val title: String,
        val siteUrl: String
)

/*
 * Room join table linking a category's language version to an article's language version, with the
 * article's position within that category.
 */
package ru.fenridex.scpreader.model.db.article.category

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.fenridex.scpreader.model.db.article.ArticleToLang

@Entity(
        tableName = "article_category_to_lang_to_article_to_lang",
        indices = [Index(value = ["articleCategoryToLangId", "articleToLangId"], unique = false)],
        foreignKeys = [
                ForeignKey(
                        entity = ArticleCategoryToLang::class,
                        parentColumns = ["id"],
                        childColumns = ["articleCategoryToLangId"]
                ),
                ForeignKey(
                        entity = ArticleToLang::class,
                        parentColumns = ["id"],
                        childColumns = ["articleToLangId"]
                )
        ]
)
data class ArticleCategoryToLangToArticleToLang(
        @PrimaryKey(autoGenerate = true)
        val id: Long? = null,
        val articleCategoryToLangId: Long,
        val articleToLangId: Long,
        val orderInCategory: Int
)

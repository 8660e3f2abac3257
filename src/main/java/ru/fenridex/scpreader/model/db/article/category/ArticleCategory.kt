/*
 * Room entity for an article category, keyed by a caller-supplied id.
 */
package ru.fenridex.scpreader.model.db.article.category

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "article_category")
data class ArticleCategory(
        @PrimaryKey
        val id: Long,
        val defaultTitle: String
)

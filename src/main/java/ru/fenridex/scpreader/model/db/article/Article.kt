package ru.fenridex.scpreader.model.db.article

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The language-independent key of an article; its titles, urls and ratings are ArticleToLang rows.
 */
@Entity(tableName = "articles")
data class Article(
        @PrimaryKey
        val id: Long
)

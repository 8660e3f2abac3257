/*
 * Holds an article-language id and its stored is_favorite value as one query row.
 */
package ru.fenridex.scpreader.db.dao.article.favorite

data class ArticleFavorite(
        val articleToLangId: Long,
        val isFavorite: Int
)

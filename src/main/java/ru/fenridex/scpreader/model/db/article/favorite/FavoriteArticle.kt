/*
 * Marks one article-language row as favorite or not, with optional local and server ids and a
 * modification time.
 */
package ru.fenridex.scpreader.model.db.article.favorite

import java.util.Date

data class FavoriteArticle(
    var localId: Long? = null,
    val serverId: Long? = null,
    val articleToLangId: Long,
    val isFavorite: Boolean = true,
    val updated: Date = Date()
)

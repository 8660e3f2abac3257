/*
 * Marks one article-language row as read or not; only localId is mutable, and updated defaults to
 * construction time.
 */
package ru.fenridex.scpreader.model.db.article.read

import java.util.Date

data class ReadArticle(
    var localId: Long? = null,
    val serverId: Long? = null,
    val articleToLangId: Long,
    val isRead: Boolean = true,
    val updated: Date = Date()
)

/*
 * Holds one row of the batch count query: a link id and its text-part count.
 */
package ru.fenridex.scpreader.db.dao.article.textpart

data class TextPartsExists(
    val articleToLangId: Long,
    val textPartsCount: Int
)

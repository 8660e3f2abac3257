/*
 * Gives one tag's title in a single language, keyed by a string langId.
 */
package ru.fenridex.scpreader.model.db.article.tag

data class TagToLang(
    val id: Long,
    val tagId: Long,
    val langId: String,
    val title: String
)

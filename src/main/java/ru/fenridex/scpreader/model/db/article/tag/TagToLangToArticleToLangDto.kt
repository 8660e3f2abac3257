/*
 * Flattens one tag-article link with its tag ids and translated title into a single row.
 */
package ru.fenridex.scpreader.model.db.article.tag

data class TagToLangToArticleToLangDto(
    val tagId: Long,
    val tagToLangId: Long,
    val tagToLangToArticleToLangId: Long,
    val articleToLangId: Long,
    val title: String
)

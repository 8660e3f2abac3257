/*
 * Links a tag-language row to an article-language row, and both link ids can be reassigned.
 */
package ru.fenridex.scpreader.model.db.article.tag

data class TagToLangToArticleToLang(
    val id: Long,
    var tagToLangId: Long,
    var articleToLangId: Long
)

/*
 * Ties one image URL to an article-language row by its id.
 */
package ru.fenridex.scpreader.model.db.article.image

data class ArticleImage(
    val id: Long,
    val articleToLangId: Long,
    val url: String
)

/*
 * Join record linking one article type id to one article id.
 */
package ru.fenridex.scpreader.model.db.article.type

data class ArticleTypeToArticle(
    val id: Long,
    var articleTypeId: Long,
    var articleId: Long
)

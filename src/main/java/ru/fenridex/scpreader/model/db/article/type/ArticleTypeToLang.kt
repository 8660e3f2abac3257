/*
 * Holds an article type's title for one language, keyed by langId.
 */
package ru.fenridex.scpreader.model.db.article.type

data class ArticleTypeToLang(
    val id: Long,
    var articleTypeId: Long,
    var langId: String,
    var title: String
)

/*
 * Data carrier pairing a language id with a list of new articles.
 */
package ru.fenridex.scpreader.model.push

data class NewArticlesPushMessage(val langId: String,
                                  val newArticles: List<NewArticle>) {
    data class NewArticle(
        val id: Long,
        val title: String
    )
}

/*
 * Wraps a list of article-language entries as a single object.
 */
package ru.fenridex.scpreader.model.network.article

data class PredefinedArticlesList(
        val articles: List<NwArticleToLang>
)

/*
 * Carries one tag's ids and title as attached to an article.
 */
package ru.fenridex.scpreader.model.network.article

data class NwTagToLangToArticleToLangDto(
        val tagId: Long,
        val tagToLangId: Long,
        val tagToLangToArticleToLangId: Long,
        val title: String
)

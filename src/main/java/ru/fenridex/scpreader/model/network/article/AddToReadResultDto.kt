/*
 * Pairs a read-or-favorite article record with an integer score.
 */
package ru.fenridex.scpreader.model.network.article

data class AddToReadResultDto(
    val readArticleByLang: NwReadOrFavoriteArticle,
    val score: Int
)

/*
 * Links an articleToLangId to a non-null updated date under its own id.
 */
package ru.fenridex.scpreader.model.network.article

import java.util.Date

data class NwReadOrFavoriteArticle(
    val id: Long,
    val articleToLangId: Long,
    val updated: Date
)

/*
 * Carries one article-language entry from a read or favorites list: its ids, language, title,
 * relative URL, nullable rating and site creation date, iframe flag, images, tag entries and an
 * optional type.
 */
package ru.fenridex.scpreader.model.network.article

import java.util.Date

data class NwReadOrFavoriteArticleDto(
        val id: Long,
        val statusChangedDate: Date,    // When this certain article was marked as read or favored
        val articleToLangId: Long,
        val articleId: Long,
        val langId: String,
        val title: String,
        val urlRelative: String,
        val rating: Int?,
        val createdOnSite: Date?,
        val hasIframeTag: Boolean,
        val imageUrls: List<NwImage>,
        val tagDtos: List<NwTagToLangToArticleToLangDto>,
        val articleTypeToArticleDto: NwArticleTypeDto?
)

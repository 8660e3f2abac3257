/*
 * Holds one article's data in one language: title, relative URL, images, tags, type and text
 * parts.
 */
package ru.fenridex.scpreader.model.network.article

import java.util.Date

/**
 * Only rating, createdOnSite, articleTypeToArticleDto and textParts may be null; both other lists
 * must be present.
 */
data class NwArticleToLang(
    val id: Long,
    val articleId: Long,
    val langId: String,
    val title: String,
    val urlRelative: String,
    val rating: Int?,
    val createdOnSite: Date?,
    val hasIframeTag: Boolean,
    val imageUrls: List<NwImage>,
    val tagDtos: List<NwTagToLangToArticleToLangDto>,
    val articleTypeToArticleDto: NwArticleTypeDto?,
    val textParts: List<NwTextPart>?
)

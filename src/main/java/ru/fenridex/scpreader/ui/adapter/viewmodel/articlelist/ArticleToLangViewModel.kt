/*
 * Holds one article's per-language list data as an immutable value, usable wherever a MyListItem
 * is expected.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist

import java.util.Date

import ru.fenridex.scpreader.model.db.article.type.ArticleType
import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Data-class equality compares every field, so a change to any flag makes two items unequal.
 */
data class ArticleToLangViewModel(
    val id: Long,
    val urlRelative: String,

    val title: String,
    val rating: Int?,
    val langId: String,

    val createdOnSite: Date?,

    val imageUrls: List<String>?,

    val type: ArticleType?,
    val hasIframe: Boolean,

    val isSaved: Boolean,
    val isFavorite: Boolean,
    val isRead: Boolean
) : MyListItem

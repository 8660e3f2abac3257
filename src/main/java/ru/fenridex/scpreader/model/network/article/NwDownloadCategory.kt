/*
 * Describes a download category with default and current titles, article count and optional
 * siteUrl.
 */
package ru.fenridex.scpreader.model.network.article

data class NwDownloadCategory(
    val id: Long,
    val articleCategoryId: Long,
    val defaultTitle: String,
    val title: String,
    val articlesCount: Int,
    val siteUrl: String?
)

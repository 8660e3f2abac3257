/*
 * Immutable record that bundles the article and article type IDs with a title, a type enum and an
 * image URL.
 */
package ru.fenridex.scpreader.model.view

import ru.fenridex.scpreader.ScpConstants

data class ArticleTypeToLangToArticleDto(
        val articleTypeToArticleId: Long,
        val titleForLang: String,
        val articleId: Long,
        val articleTypeId: Long,
        val enumValue: ScpConstants.ArticleTypeEnum,
        val typeImageUrl: String)

/*
 * Describes an article type through a language-specific title and a ScpConstants.ArticleTypeEnum
 * value.
 */
package ru.fenridex.scpreader.model.network.article

import ru.fenridex.scpreader.ScpConstants

data class NwArticleTypeDto(
    val id: Long,
    val articleTypeId: Long,
    val titleForLang: String,
    val enumValue: ScpConstants.ArticleTypeEnum
)

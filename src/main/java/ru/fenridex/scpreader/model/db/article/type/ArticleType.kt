/*
 * Pairs an article type's enum value with its id and image URL.
 */
package ru.fenridex.scpreader.model.db.article.type

import ru.fenridex.scpreader.ScpConstants

data class ArticleType(
    val id: Long,
    val imageUrl: String,
    val enumValue: ScpConstants.ArticleTypeEnum
)

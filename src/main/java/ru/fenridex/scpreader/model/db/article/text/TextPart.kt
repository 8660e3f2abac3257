/*
 * Holds one typed piece of article text, positioned by orderInText and optionally nested under a
 * parentId.
 */
package ru.fenridex.scpreader.model.db.article.text

import java.util.Date

import ru.fenridex.scpreader.ScpConstants

data class TextPart(
    val id: Long,
    var articleToLangId: Long? = null,
    var parentId: Long? = null,
    val type: ScpConstants.TextType,
    val data: String?,
    var orderInText: Int,
    var created: Date = Date()
) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it.
     */
    var innerTextParts: List<TextPart> = emptyList()

    override fun toString(): String {
        return "TextPart $type."
    }
}

/*
 * Base list item that pairs a text part with the types of its parent parts and the design
 * settings. Its equality checks only the exact runtime class and the text part, so the parents and
 * settings are ignored.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.article

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings
import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * class that incapsulates related TextPart and the hierarchy of its parents
 */
open class TextPartViewModel constructor(open val textPart: TextPart,
                                         open val parents: List<ScpConstants.TextType> = ArrayList(),
                                         open val articleDesignSettings: ArticleDesignSettings
) : MyListItem {
    override fun toString(): String {
        return "TextPartViewModel: $textPart, parents: $parents"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a base instance
        // holding the same part.
        if (javaClass != other?.javaClass) return false

        other as TextPartViewModel

        if (textPart != other.textPart) return false
        return true
    }

    /**
     * Hashes only the text part, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return textPart.hashCode()
    }
}

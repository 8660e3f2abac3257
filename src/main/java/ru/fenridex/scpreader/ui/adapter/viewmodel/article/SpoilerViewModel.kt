package ru.fenridex.scpreader.ui.adapter.viewmodel.article

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings

/**
 * class that incapsulates related TextPart(SPOILER) and its collapsed/expanded state
 */
data class SpoilerViewModel constructor(
    override val textPart: TextPart,
    override val parents: List<ScpConstants.TextType> = ArrayList(),
    override val articleDesignSettings: ArticleDesignSettings,
    var expanded: Boolean = false
) :
    TextPartViewModel(textPart, parents, articleDesignSettings) {

    // equality is based on the text part only, ignoring the mutable expanded state
    override fun equals(other: Any?): Boolean {
        // Replaces the generated data-class equals, which would also compare expanded, parents and
        // settings.
        return super.equals(other)
    }

    /**
     * Matches equals, so toggling expanded never changes the hash.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}

package ru.fenridex.scpreader.ui.adapter.viewmodel.article

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings

/**
 * class that incapsulates related TextPart(TABS) and state of selected tab
 */
data class TabsViewModel constructor(
    override val textPart: TextPart,
    override val parents: List<ScpConstants.TextType> = ArrayList(),
    override val articleDesignSettings: ArticleDesignSettings,
    var previouslySelectedTabIndex: Int = 0,
    var selectedTabIndex: Int = 0
) :
    TextPartViewModel(textPart, parents, articleDesignSettings) {

    // equality is based on the text part only, ignoring the mutable tab selection state
    override fun equals(other: Any?): Boolean {
        // Replaces the generated data-class equals, so changing either tab index keeps the item
        // equal to its earlier copy.
        return super.equals(other)
    }

    /**
     * Hashes textPart only, matching equals, so the hash stays stable while the tab indices
     * change.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}

/*
 * Converts article text two ways: network parts become a tree of TextPart entities, and TextPart
 * trees become a flat, ordered list of view models for display. The first pass recurses through
 * inner parts, tagging each part with the article-language id, its parent's id and its position
 * among its siblings. The second pass walks the tree depth first and hands nested items a list of
 * enclosing types.
 */
package ru.fenridex.scpreader.model.converter

import javax.inject.Inject

import ru.fenridex.scpreader.ScpConstants.TextType
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.network.article.NwTextPart
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.SpoilerViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TableViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TabsViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel

class TextPartConverter @Inject constructor() {

    /**
     * index is the part's position among its siblings.
     */
    private fun convert(
        data: NwTextPart,
        articleToLangId: Long,
        parentId: Long?,
        index: Int
    ): TextPart {
        val id = data.id
        val content = data.data
        val type = data.type
        val textPart = TextPart(id, articleToLangId, parentId, type, content, index)
        // Children get this part's id as their parentId, and their indexes restart at 0, so order
        // is kept at each level.
        val innerItems = convert(data.innerTextParts, articleToLangId, data.id)
        textPart.innerTextParts = innerItems
        return textPart
    }

    fun convert(
        textParts: List<NwTextPart>,
        articleToLangId: Long,
        parentId: Long?
    ): List<TextPart> {
        return textParts.mapIndexed { index, it -> convert(it, articleToLangId, parentId, index) }
    }

    /**
     * parentTypes is copied for every view model, so appending a nested type never changes entries
     * already emitted.
     */
    fun convert(
        data: List<TextPart>,
        parentTypes: List<TextType> = arrayListOf(),
        articleDesignSettings: ArticleDesignSettings
    ): List<TextPartViewModel> {
        val result = arrayListOf<TextPartViewModel>()

        for (elem in data) {
            when (elem.type) {
                // The spoiler's inner parts are not flattened here; only the spoiler entry is
                // added.
                TextType.SPOILER -> {
                    result += SpoilerViewModel(elem, parentTypes.toMutableList(), articleDesignSettings)
                }
                // A blockquote emits an opening entry, then its inner parts tagged with
                // BLOCKQUOTE, then a closing entry built from elem.copy(); for example, a quote
                // holding two paragraphs yields four entries.
                TextType.BLOCKQUOTE -> {
                    result += TextPartViewModel(elem, parentTypes.toMutableList(), articleDesignSettings)
                    val innerItems = elem.innerTextParts
                    val list = parentTypes.toMutableList()
                    list += TextType.BLOCKQUOTE
                    result += convert(innerItems, list, articleDesignSettings)
                    result += TextPartViewModel(
                        elem.copy(),
                        parentTypes.toMutableList(),
                        articleDesignSettings
                    )
                }
                TextType.NUMBERED_LIST, TextType.BULLET_LIST -> {
                    // Only the first inner part of each list item is kept, and first() throws
                    // NoSuchElementException when an item has none.
                    val items = elem.innerTextParts.map { it.innerTextParts.first() }
                    val list = parentTypes.toMutableList()
                    list += TextType.LIST_ITEM
                    result += convert(items, list, articleDesignSettings)
                }
                TextType.TABLE -> {
                    result += TableViewModel(elem, parentTypes.toMutableList(), articleDesignSettings)
                }
                TextType.TABS -> {
                    result += TabsViewModel(elem, parentTypes.toMutableList(), articleDesignSettings)
                    // Only the first tab's contents follow the tabs entry; indexing with [0]
                    // throws when there are no tabs.
                    val tab = elem.innerTextParts[0]
                    val list = parentTypes.toMutableList()
                    list += TextType.TAB
                    result += convert(tab.innerTextParts, list, articleDesignSettings)
                }
                else -> {
                    result += TextPartViewModel(elem, parentTypes.toMutableList(), articleDesignSettings)
                }
            }
        }

        return result
    }
}

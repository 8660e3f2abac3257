/*
 * Immutable list item pairing an article's relative URL with its title.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.categories

import ru.fenridex.scpreader.ui.adapter.MyListItem

data class ArticleAsCategoryViewModel(
    val urlRelative: String,
    val title: String
) : MyListItem

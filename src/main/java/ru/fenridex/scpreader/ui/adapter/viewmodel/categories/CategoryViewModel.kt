/*
 * Immutable list item pairing a category id with its title.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.categories

import ru.fenridex.scpreader.ui.adapter.MyListItem

data class CategoryViewModel(
    val categoryId: Long,
    val title: String
) : MyListItem

/*
 * Pairs an Int theme value with a selected flag, as a list item.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.settings

import ru.fenridex.scpreader.ui.adapter.MyListItem

data class ThemeViewModel(val theme: Int, val selected: Boolean = false) : MyListItem

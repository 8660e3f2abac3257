/*
 * Pairs a language with whether it is selected, as one list item.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.settings

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ui.adapter.MyListItem

data class LanguageViewModel(val lang: ScpConstants.Language, val selected: Boolean = false) : MyListItem

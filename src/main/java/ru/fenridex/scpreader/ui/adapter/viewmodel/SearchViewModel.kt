/*
 * Stateless singleton list item, so every use shares one instance.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel

import ru.fenridex.scpreader.ui.adapter.MyListItem

object SearchViewModel : MyListItem

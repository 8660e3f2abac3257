/*
 * Holds one app news entry as a list item.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.news

import java.util.Date
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * isRead is the only var, so it can change after creation and alter equals and hashCode; url
 * defaults to null.
 */
data class AppNewsViewModel(val id: Long, val type: ScpConstants.Push.MessageType, val title: String, val message: String,
                            val date: Date, val url: String? = null, var isRead: Boolean = false) : MyListItem

/*
 * Immutable push message record with id, optional topic name and user id, message type, title,
 * body, optional url, and creation and update dates.
 */
package ru.fenridex.scpreader.model.push

import java.util.Date

import ru.fenridex.scpreader.ScpConstants

data class NwPushMessage(val id: Long,
                       val topicName: String? = null,
                       val userId: Long? = null,
                       val type: ScpConstants.Push.MessageType,
                       val title: String,
                       val message: String,
                       val url: String? = null,
                       val created: Date,
                       val updated: Date)

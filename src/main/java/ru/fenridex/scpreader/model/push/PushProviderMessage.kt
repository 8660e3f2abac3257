/*
 * Immutable push payload with id, type, title, body and optional url; unlike NwPushMessage,
 * updated is a nullable String, not a Date.
 */
package ru.fenridex.scpreader.model.push

import ru.fenridex.scpreader.ScpConstants

data class PushProviderMessage(val id: Long,
                               val type: ScpConstants.Push.MessageType,
                               val title: String,
                               val message: String,
                               val url: String? = null,
                               val updated: String?)

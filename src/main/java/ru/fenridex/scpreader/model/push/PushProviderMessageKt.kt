/*
 * Builds a PushProviderMessage from a string map of push data, reading lower-case keys. A missing
 * or unrecognised type falls back to UNKNOWN, while any other parse failure is logged and yields
 * null.
 */
@file:JvmName("PushProviderMessageKt")

package ru.fenridex.scpreader.model.push

import ru.fenridex.scpreader.ScpConstants

import timber.log.Timber

const val NO_ID = -1L

fun pushProviderMessageFromMap(data: Map<String, String>): PushProviderMessage?{
    var message: PushProviderMessage? = null
    try {
        // every key is read in lower case
        val typeDataStr = data["TYPE".lowercase()]
        val type: ScpConstants.Push.MessageType = if(typeDataStr != null){
            try {
                // A value that does not exactly match a constant name, case included, throws here
                // and ends as UNKNOWN.
                ScpConstants.Push.MessageType.valueOf(typeDataStr)
            } catch (e: Exception) {
                Timber.e(e)
                null
            } ?: ScpConstants.Push.MessageType.UNKNOWN
        }else ScpConstants.Push.MessageType.UNKNOWN
        // A missing id, title or message, or a non-numeric id, throws and leaves message null.
        message = PushProviderMessage(
            data["ID".lowercase()]!!.toLong(),
            type,
            data["TITLE".lowercase()]!!,
            data["MESSAGE".lowercase()]!!,
            data["URL".lowercase()],
            data["UPDATED".lowercase()]
        )
    }catch (e: Exception){
        Timber.e(e, "Error while parsing push data")
    }
return message
}

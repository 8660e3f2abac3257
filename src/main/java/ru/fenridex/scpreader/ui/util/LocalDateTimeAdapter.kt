/*
 * Lets Moshi read and write Joda LocalDateTime values: reading parses the JSON string with the
 * shared LOCAL_DATE_TIME_FORMAT, writing emits the value's toString text, and both lock on that
 * shared format object.
 */
package ru.fenridex.scpreader.ui.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import org.joda.time.LocalDateTime

import ru.fenridex.scpreader.db.converter.ScpLocalDateTimeConverter.Companion.LOCAL_DATE_TIME_FORMAT

class LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {
    @FromJson
    override fun fromJson(reader: JsonReader): LocalDateTime? =
            try {
                // Any failure, such as a non-string token or unparseable text, is caught and
                // becomes a null result.
                val stringDate = reader.nextString()
                synchronized(LOCAL_DATE_TIME_FORMAT) {
                    val longDate = LOCAL_DATE_TIME_FORMAT.parse(stringDate)!!.time
                    LocalDateTime(longDate)
                }
            } catch (e: Exception) {
                null
            }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        if (value != null) {
            synchronized(LOCAL_DATE_TIME_FORMAT) {
                writer.value(value.toString())
            }
        }
    }
}

package ru.fenridex.scpreader.db.converter

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

/**
 * The server's LocalDateTime values are UTC wall-clock times without a zone. They are stored as the
 * milliseconds of that wall time read in UTC, so storing and reading back keeps every field.
 */
class ScpLocalDateTimeConverter {

    fun fromString(value: String?): LocalDateTime? =
        value?.let { synchronized(LOCAL_DATE_TIME_FORMAT) { LocalDateTime(LOCAL_DATE_TIME_FORMAT.parse(it).time) } }

    @TypeConverter
    fun fromTimestamp(value: Long?): LocalDateTime? = value?.let { LocalDateTime(it, DateTimeZone.UTC) }

    @TypeConverter
    fun dateToTimestamp(date: LocalDateTime?): Long? = date?.toDateTime(DateTimeZone.UTC)?.millis

    companion object {
        /**
         * Parses what the server sends and what LocalDateTime.toString() writes, e.g.
         * "2021-07-04T10:15:30" or "2021-07-04T10:15:30.000" (text after the seconds is ignored).
         * Its zone is the default one, the zone LocalDateTime(millis) reads the result in, so the
         * wall-clock fields come through unchanged.
         */
        val LOCAL_DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    }
}

package ru.fenridex.scpreader.db.converter

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates are stored as milliseconds since the epoch, so a Date read back is the same instant the
 * server sent (RFC 3339 through Moshi). Screens show it in the device's time zone.
 */
class ScpDateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    /**
     * The same conversion for a timestamp that arrives as text, e.g. in push data.
     */
    fun fromTimestamp(value: String?): Date? = fromTimestamp(value?.toLong())

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        fun convertDate(date: Date): String = synchronized(DATE_FORMAT) { DATE_FORMAT.format(date) }
    }
}

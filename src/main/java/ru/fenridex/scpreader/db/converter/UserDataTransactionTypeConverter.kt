package ru.fenridex.scpreader.db.converter

import androidx.room.TypeConverter
import ru.fenridex.scpreader.ScpConstants

/**
 * Stored as the enum name, as the server sends it.
 */
class UserDataTransactionTypeConverter {

    @TypeConverter
    fun saveEnumToString(value: ScpConstants.UserDataTransactionType?): String? = value?.name

    @TypeConverter
    fun restoreEnum(value: String?): ScpConstants.UserDataTransactionType? =
        value?.let { ScpConstants.UserDataTransactionType.valueOf(it) }
}

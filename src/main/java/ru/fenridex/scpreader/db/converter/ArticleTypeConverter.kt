package ru.fenridex.scpreader.db.converter

import androidx.room.TypeConverter
import ru.fenridex.scpreader.ScpConstants

/**
 * Stored as the enum name, as the server sends it and as the seed data in InitialData writes it.
 */
class ArticleTypeConverter {

    @TypeConverter
    fun saveEnumToString(value: ScpConstants.ArticleTypeEnum?): String? = value?.name

    @TypeConverter
    fun restoreEnum(value: String?): ScpConstants.ArticleTypeEnum? = value?.let { ScpConstants.ArticleTypeEnum.valueOf(it) }
}

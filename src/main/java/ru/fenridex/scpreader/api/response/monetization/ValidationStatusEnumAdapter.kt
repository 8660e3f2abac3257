/*
 * Moshi adapter that writes ValidationStatus as its ordinal integer and reads it back by index.
 */
package ru.fenridex.scpreader.api.response.monetization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ValidationStatusEnumAdapter {

    @ToJson
    fun toJson(enum: ValidationStatus): Int = enum.ordinal

    /**
     * An integer outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    @FromJson
    fun fromJson(type: Int): ValidationStatus = ValidationStatus.values()[type]
}

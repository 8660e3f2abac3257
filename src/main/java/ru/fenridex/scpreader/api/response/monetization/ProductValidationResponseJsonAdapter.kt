/*
 * Converts ProductValidationResponse to and from a JSON object with one "status" field. fromJson
 * matches each key against options and decodes status through the ValidationStatus adapter taken
 * from Moshi. It skips unknown keys and throws when status is null or missing. toJson writes the
 * same single field back.
 */
package ru.fenridex.scpreader.api.response.monetization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductValidationResponseJsonAdapter(
    moshi: Moshi,
) :
    JsonAdapter<ProductValidationResponse>()
{
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProductValidationResponse").append(')')
    }

    /**
     * selectName returns 0 for "status" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")
    /**
     * Looked up once per adapter instance, so the ValidationStatus adapter registered in this
     * Moshi decides how status appears on the wire.
     */
    private val validationStatusAdapter: JsonAdapter<ValidationStatus> = moshi.adapter<ValidationStatus>(ValidationStatus::class.java,
            emptySet(), "status")

    public override fun fromJson(reader: JsonReader): ProductValidationResponse {
        var status: ValidationStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = validationStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "status" appears twice, the last value wins; if it never appears, missingProperty is
        // thrown.
        return ProductValidationResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductValidationResponse?) {
        // Null is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        validationStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}

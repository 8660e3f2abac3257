/*
 * Converts the API error body between JSON and ScpReaderApiExceptionModel by hand, using Moshi's
 * streaming reader and writer. Reading walks one JSON object and matches each key against a fixed
 * option list by index. It passes each value to one of two shared nullable delegates, built once
 * from the Moshi instance. Writing emits all six keys in a fixed order, with nulls included.
 */
package ru.fenridex.scpreader.model.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScpReaderApiExceptionModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScpReaderApiExceptionModel>() {
    /**
     * Order matters: selectName returns the position in this list, so the branches in fromJson
     * must follow the same order; for example "error_description" yields 4 and fills
     * errorDescription.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
                                                                      "status",
                                                                      "error",
                                                                      "message",
                                                                      "error_description",
                                                                      "path")
    /**
     * One delegate serves all five String fields, and being nullable it lets a JSON null come
     * through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "timestamp")
    /**
     * javaObjectType gives the boxed Integer, so the adapter can accept and produce null, which a
     * primitive int could not.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "status")
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ScpReaderApiExceptionModel").append(')') }

    override fun fromJson(reader: JsonReader): ScpReaderApiExceptionModel {
        var timestamp: String? = null
        var status: Int? = null
        var error: String? = null
        var message: String? = null
        var errorDescription: String? = null
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key absent from the input leaves its variable null, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> timestamp = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableIntAdapter.fromJson(reader)
                2 -> error = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> errorDescription = nullableStringAdapter.fromJson(reader)
                5 -> path = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader at the next name, and a nested
                    // object or array is consumed whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScpReaderApiExceptionModel(timestamp = timestamp,status = status,error = error,
            message = message,errorDescription = errorDescription,path = path)
    }

    /**
     * The model itself must be non-null, but each of its nullable fields is still written, as a
     * JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, value_: ScpReaderApiExceptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("error_description")
        nullableStringAdapter.toJson(writer, value_.errorDescription)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }
}

/*
 * Converts TokenResponse to and from JSON for Moshi. fromJson reads the object in one pass,
 * storing each known key in a nullable local. After the loop it builds the object and throws if
 * any required key never appeared. toJson writes all five keys in a fixed order using the same
 * delegate adapters.
 */
package ru.fenridex.scpreader.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the when
     * branches below.
     */
    private val options = JsonReader.Options.of("access_token", "refresh_token",
            "token_type", "expires_in", "scope")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accessToken")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "refreshToken")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): TokenResponse? {
        var accessToken: String? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        var expiresIn: Int? = null
        var scope: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and falls to else. A key that appears twice overwrites its
            // earlier value.
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accessToken", "access_token", reader)
                // Only refresh_token accepts an explicit null.
                1 -> refreshToken = nullableStringAdapter.fromJson(reader)
                2 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenType", "token_type", reader)
                3 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiresIn", "expires_in", reader)
                4 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scope", "scope", reader)
                else -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null already threw inside the loop, so a required local that is still null
        // means its key was absent. For example, a body without scope fails here with
        // missingProperty.
        return TokenResponse(accessToken ?: throw Util.missingProperty("accessToken",
                "access_token", reader), refreshToken
                , tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
                expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
                scope ?: throw Util.missingProperty("scope", "scope", reader))
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TokenResponse)"
    }
}

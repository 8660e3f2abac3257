/*
 * Holds the error body the API returns, with every field nullable so a partial or empty JSON
 * object still parses, and the JSON key "error_description" mapped to errorDescription.
 */
package ru.fenridex.scpreader.model.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScpReaderApiExceptionModel(val timestamp: String?,
                                      val status: Int?,
                                      val error: String?,
                                      val message: String?,
                                      @Json(name = "error_description")
                                      val errorDescription: String?,
                                      val path: String?
)

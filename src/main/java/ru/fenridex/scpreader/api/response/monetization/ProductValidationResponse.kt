/*
 * Wraps one ValidationStatus result; Moshi handles it through
 * ProductValidationResponseJsonAdapter.
 */
package ru.fenridex.scpreader.api.response.monetization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductValidationResponse(val status: ValidationStatus)

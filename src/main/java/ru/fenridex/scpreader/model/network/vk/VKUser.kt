/*
 * Holds one VK user record read from JSON; each field has a default, so absent keys become zero,
 * empty or false.
 */
package ru.fenridex.scpreader.model.network.vk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VKUser(
        val id: Int = 0,
        @Json(name = "first_name") val firstName: String = "",
        @Json(name = "last_name") val lastName: String = "",
        val photo_200: String = "",
        val deactivated: Boolean = false
)

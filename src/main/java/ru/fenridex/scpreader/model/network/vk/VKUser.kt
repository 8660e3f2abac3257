package ru.fenridex.scpreader.model.network.vk

import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so a missing JSON key keeps these values.
 */
@JsonClass(generateAdapter = true)
data class VKUser(
        val id: Int = 0,
        val firstName: String = "",
        val lastName: String = "",
        val photo_200: String = "",
        val deactivated: Boolean = false
)

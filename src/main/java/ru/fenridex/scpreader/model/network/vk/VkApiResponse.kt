/*
 * Wraps the payload that VK returns under its top-level response key.
 */
package ru.fenridex.scpreader.model.network.vk

data class VkApiResponse<Data>(
        val response: Data
)

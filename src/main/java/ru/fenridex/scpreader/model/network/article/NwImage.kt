/*
 * Pairs an image id with its URL string.
 */
package ru.fenridex.scpreader.model.network.article

data class NwImage(
    val id: Long,
    val url: String
)

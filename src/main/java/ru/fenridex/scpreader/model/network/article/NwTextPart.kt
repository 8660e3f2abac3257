/*
 * A tree node of typed article text: data is nullable, and children nest recursively.
 */
package ru.fenridex.scpreader.model.network.article

import ru.fenridex.scpreader.ScpConstants

data class NwTextPart(
        val id: Long,
        val data: String?,
        val type: ScpConstants.TextType,
        val innerTextParts: List<NwTextPart>
)

/*
 * Prepends a proxy prefix, re-derived through withServerSetting on each access, to image URLs.
 */
package ru.fenridex.scpreader.ui.util

import ru.fenridex.scpreader.util.withServerSetting

val imageProviderPrefix get() = "https://images.example:8443/image?url=".withServerSetting()

fun String.toVpnImageUrl(): String = "$imageProviderPrefix$this"

package ru.fenridex.scpreader.ui.util

val imageProviderPrefix = "https://images.example:8443/image?url="

fun String.toVpnImageUrl(): String = "$imageProviderPrefix$this"
fun getImageProviderPrefix() = imageProviderPrefix

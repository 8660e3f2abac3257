package ru.fenridex.scpreader.util

/**
 * JVM system property that points the app at another server: scheme, host and port, such as
 * "http://127.0.0.1:8080". Unset, every server URL stays as written in the code.
 */
const val SERVER_PROPERTY = "scpreader.server"

private val SCHEME_HOST_PORT = Regex("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*")

/**
 * Replaces scheme, host and port of this URL with [SERVER_PROPERTY] when it is set. The property is
 * read on each call, so URLs built after a change use the new value.
 */
fun String.withServerSetting(): String {
    val server = System.getProperty(SERVER_PROPERTY)?.trimEnd('/')
    return if (server.isNullOrEmpty()) this else SCHEME_HOST_PORT.replaceFirst(this, Regex.escapeReplacement(server))
}

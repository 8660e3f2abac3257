package ru.fenridex.scpreader.model.error

import java.io.IOException

/**
 * An error answer of the app's server. An IOException, so OkHttp hands it from an interceptor to
 * the caller's error handling.
 */
class ScpReaderApiException(message: String?, cause: Throwable?) : IOException(message, cause)

/*
 * Holds a session's access token, refresh token and user id.
 */
package ru.fenridex.scpreader.model.auth

data class Session(val accessToken: String?, val refreshToken: String?, val userId: Long?) {
    /**
     * Only userId decides emptiness; the tokens are ignored.
     */
    val isEmpty: Boolean get() = userId == null

    val isNotEmpty: Boolean get() = userId != null

    companion object {
        val EMPTY_SESSION = Session(null, null, null)
    }

}

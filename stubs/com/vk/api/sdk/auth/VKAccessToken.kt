// Stand-in for the VK SDK (com.vk.api.sdk.auth.VKAccessToken): the signed-in account; the email only when the login
// asked for VKScope.EMAIL.
package com.vk.api.sdk.auth

class VKAccessToken internal constructor(
    val userId: Int,
    val email: String?
) {
    override fun toString() = "VKAccessToken(userId=$userId, email=$email)"
}

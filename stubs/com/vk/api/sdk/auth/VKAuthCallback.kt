// Stand-in for the VK SDK (com.vk.api.sdk.auth.VKAuthCallback): how a login ended.
package com.vk.api.sdk.auth

interface VKAuthCallback {

    fun onLogin(token: VKAccessToken)

    fun onLoginFailed(errorCode: Int)
}

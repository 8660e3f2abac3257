// Stand-in for the VK SDK (com.vk.api.sdk.auth.VKScope): the access a login asks for; the code asks for the email.
package com.vk.api.sdk.auth

enum class VKScope {
    EMAIL
}

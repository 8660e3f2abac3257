// Stand-in for the VK SDK (com.vk.api.sdk.requests.VKRequest): an API method with its parameters; the subclass parses
// the JSON answer that VK.executeSync hands it.
package com.vk.api.sdk.requests

abstract class VKRequest<T>(val method: String) {

    internal val params = LinkedHashMap<String, String>()

    fun addParam(name: String, value: String): VKRequest<T> {
        params[name] = value
        return this
    }

    abstract fun parse(response: String): T
}

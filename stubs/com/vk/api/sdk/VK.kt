// Stand-in for the VK SDK (com.vk.api.sdk.VK): there is no VK here. A login opens VKAuthActivity for a result, which
// signs in a fixed local test account; onActivityResult hands that account to the callback. executeSync answers
// users.get for that account in VK's own JSON shape and hands the answer to the request's own parse().
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vk.api.sdk.auth.VKAuthActivity
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONArray
import org.json.JSONObject

object VK {

    private const val AUTH_REQUEST_CODE = 282

    private const val AUTH_CANCELED = 1

    @JvmStatic
    fun initialize(context: Context) {
    }

    @JvmStatic
    fun login(activity: Activity, scopes: Collection<VKScope> = emptySet()) {
        activity.startActivityForResult(VKAuthActivity.intent(activity, scopes), AUTH_REQUEST_CODE)
    }

    /**
     * True when the result is the answer to a VK login, which then reaches the callback.
     */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != AUTH_REQUEST_CODE) return false
        val token = if (resultCode == Activity.RESULT_OK && data != null) VKAuthActivity.tokenFrom(data) else null
        if (token != null) callback.onLogin(token) else callback.onLoginFailed(AUTH_CANCELED)
        return true
    }

    /**
     * The stand-in keeps no session, so there is nothing to forget.
     */
    @JvmStatic
    fun logout() {
    }

    @JvmStatic
    fun <T> executeSync(request: VKRequest<T>): T {
        require(request.method == "users.get") { "The VK stand-in answers users.get only, not ${request.method}" }
        val fields = request.params["fields"].orEmpty().split(',').map { it.trim() }
        val user = JSONObject()
            .put("id", VKAuthActivity.TEST_USER_ID)
            .put("first_name", VKAuthActivity.TEST_FIRST_NAME)
            .put("last_name", VKAuthActivity.TEST_LAST_NAME)
        if ("photo_200" in fields) user.put("photo_200", VKAuthActivity.TEST_PHOTO_200)
        return request.parse(JSONObject().put("response", JSONArray().put(user)).toString())
    }
}

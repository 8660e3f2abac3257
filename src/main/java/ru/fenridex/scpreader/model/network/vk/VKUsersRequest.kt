/*
 * Builds a VK users.get call that also asks for the photo_200 field, and parses the reply into a
 * list of VKUser. The init block injects Moshi from the APP scope, so it is available when parse
 * runs.
 */
package ru.fenridex.scpreader.model.network.vk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.vk.api.sdk.requests.VKRequest
import javax.inject.Inject
import toothpick.Toothpick

class VKUsersRequest : VKRequest<List<VKUser>>("users.get") {

    @Inject
    lateinit var moshi: Moshi

    init {
        Toothpick.inject(this, Toothpick.openScope("APP"))
        addParam("fields", "photo_200")
    }

    override fun parse(response: String): List<VKUser> {
        val rolesType = Types.newParameterizedType(List::class.java, VKUser::class.java)
        val answerType = Types.newParameterizedType(VkApiResponse::class.java, rolesType)
        val jsonAdapter: JsonAdapter<VkApiResponse<List<VKUser>>> =
                moshi.adapter(answerType)
        // The !! throws if the reply body is the JSON literal null.
        return jsonAdapter.fromJson(response)!!.response
    }
}

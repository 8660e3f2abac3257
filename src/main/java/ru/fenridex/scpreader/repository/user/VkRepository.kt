/*
 * Builds a JSON user record for a VK login by combining the id and email from a JSON token with
 * the name and photo of the current VK user's profile.
 */
package ru.fenridex.scpreader.repository.user

import com.squareup.moshi.Moshi
import com.vk.api.sdk.VK

import io.reactivex.Single

import javax.inject.Inject

import ru.fenridex.scpreader.model.network.CommonUserData
import ru.fenridex.scpreader.model.network.vk.VKUsersRequest

class VkRepository @Inject constructor(
    private val moshi: Moshi
) {
    fun getUserByToken(token: String): Single<String> {
        return Single
            .fromCallable {
                // Runs the VK request synchronously on the subscribing thread; first() fails the
                // Single if the response list is empty.
                val users = VK.executeSync(VKUsersRequest())
                users.first()
            }.map {
                val adapter = moshi.adapter(CommonUserData::class.java)
                // The incoming token is JSON in CommonUserData form; a null parse result throws
                // here and fails the Single.
                val commonUser = adapter.fromJson(token)!!
                adapter.toJson(
                    CommonUserData(
                        commonUser.id,
                        commonUser.email,
                        "${it.firstName} ${it.lastName}",
                        it.photo_200
                    )
                )
            }
    }
}

/*
 * Defines the contract for a push-messaging backend: which provider it is, fetching the device
 * token, and subscribing to or unsubscribing from topics as Rx types.
 */
package ru.fenridex.scpreader.push

import io.reactivex.Completable
import io.reactivex.Single

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.util.NullableWrapper

interface PushProvider {

    val provider: ScpConstants.Push.Provider

    fun getPushToken(): Single<NullableWrapper<String>>

    fun subscribeToTopic(topicName: String): Completable

    fun unsubscribeFromTopic(topicName: String): Completable
}

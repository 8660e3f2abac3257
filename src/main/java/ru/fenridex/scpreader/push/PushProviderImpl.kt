/*
 * Wraps the task-based API of Firebase Cloud Messaging in RxJava types so callers can chain push
 * setup with other streams. Each method starts its FCM task inside create, so the task runs only
 * when the returned Single or Completable is subscribed. The token call treats a null or empty
 * token as an error instead of emitting an empty wrapper. The topic calls log their outcome
 * through Timber and report it through both a completion listener and a failure listener.
 */
package ru.fenridex.scpreader.push

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.util.NullableWrapper

import timber.log.Timber

class PushProviderImpl @Inject constructor(
        private val context: Context
) : PushProvider {

    /**
     * Obtained once when the object is built and shared by all three operations.
     */
    private val fcm = FirebaseMessaging.getInstance()

    override val provider: ScpConstants.Push.Provider
        get() = ScpConstants.Push.Provider.GOOGLE

    override fun getPushToken(): Single<NullableWrapper<String>> =
            Single.create<NullableWrapper<String>> { emitter ->
                fcm.token
                        .addOnSuccessListener { token ->
                            if (token.isNullOrEmpty()) {
                                // Rejecting empty tokens here means a successful emission always
                                // carries a non-empty token inside the NullableWrapper.
                                emitter.onError(IllegalStateException("FCM token is null or empty! Token: $token"))
                            } else {
                                emitter.onSuccess(NullableWrapper(token))
                            }
                        }
                        .addOnFailureListener { emitter.onError(it) }
            }

    override fun subscribeToTopic(topicName: String): Completable = Completable.create { emitter ->
        fcm.subscribeToTopic(topicName)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("subscribeToTopic $topicName success!")
                        emitter.onComplete()
                    } else {
                        Timber.e(task.exception, "subscribeToTopic $topicName failed!")
                        emitter.onError(task.exception!!)
                    }
                }
                .addOnFailureListener {
                    Timber.e(it, "subscribeToTopic $topicName task failed!")
                    // The complete listener may already have signalled this failure, so tryOnError
                    // drops a second error instead of sending it to the global RxJava error
                    // handler.
                    emitter.tryOnError(it)
                }
    }

    override fun unsubscribeFromTopic(topicName: String): Completable = Completable.create { emitter ->
        fcm.unsubscribeFromTopic(topicName)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("unsubscribeFromTopic $topicName success!")
                        emitter.onComplete()
                    } else {
                        Timber.e(task.exception, "unsubscribeFromTopic $topicName failed!")
                        emitter.onError(task.exception!!)
                    }
                }
                .addOnFailureListener {
                    Timber.e(it, "unsubscribeFromTopic $topicName task failed!")
                    // As in subscribeToTopic, tryOnError avoids a second terminal signal after the
                    // complete listener has already reported the failure.
                    emitter.tryOnError(it)
                }
    }
}

/*
 * Receives Firebase Cloud Messaging callbacks and passes them to the app's interactors. Each data
 * message whose payload map parses into a push-provider message goes first to the news interactor
 * and then to a shown notification. Each refreshed token goes to the news interactor. Dependencies
 * come from the "APP" Toothpick scope in onCreate, so they are set before the platform delivers
 * any callback.
 */
package ru.fenridex.scpreader.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.fenridex.scpreader.interactor.news.AppNewsInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.push.pushProviderMessageFromMap
import ru.fenridex.scpreader.util.NotificationUtils
import timber.log.Timber
import toothpick.Toothpick

class ScpFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var appNewsInteractor: AppNewsInteractor
    @Inject
    lateinit var notificationUtils: NotificationUtils
    @Inject
    lateinit var userInteractor: UserInteractor
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        // The platform creates the service, so the fields are injected here rather than through a
        // constructor. Any lateinit field used before this line runs would throw.
        Toothpick.openScope("APP").inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("onMessageReceived from: ${remoteMessage.from}")
        Timber.d("onMessageReceived data.entries: ${remoteMessage.data.entries.map { "${it.key}/${it.value}" }}")

        // A payload that does not parse yields null, and the message is dropped with no
        // notification.
        pushProviderMessageFromMap(remoteMessage.data)?.also {
            appNewsInteractor.onMessageReceived(it)
            notificationUtils.showPushNotification(it)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken: $token")
        appNewsInteractor.onNewTokenReceived(token)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}

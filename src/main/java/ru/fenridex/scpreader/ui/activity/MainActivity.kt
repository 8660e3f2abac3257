/*
 * Hosts the main screen: Toothpick injects it from a MAIN_ACTIVITY subscope under APP, Moxy takes
 * its presenter from the APP scope, and Cicerone navigates inside the container view. On creation
 * it attaches the purchase gateway and the review delegate to its lifecycle, turns a navigation
 * extra from the launching intent into presenter calls, and asks once for the notification
 * permission on Android 13 and later. New intents take the same navigation path, and activity
 * results go to the purchase gateway before the default handling.
 */
package ru.fenridex.scpreader.ui.activity

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.delegate.review.ScpReviewDelegate
import ru.fenridex.scpreader.delegate.review.ScpReviewDelegateImpl
import ru.fenridex.scpreader.monetization.purchase.PurchaseGateway
import ru.fenridex.scpreader.monetization.purchase.PurchaseGatewayImpl
import ru.fenridex.scpreader.mvp.presenter.MainActivityPresenter
import ru.fenridex.scpreader.mvp.view.MainActivityView
import ru.fenridex.scpreader.ui.BaseActivity
import ru.fenridex.scpreader.util.NotificationUtils
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.ktp.binding.module
import toothpick.smoothie.lifecycle.closeOnDestroy

class MainActivity : BaseActivity<MainActivityView, MainActivityPresenter>(), MainActivityView {

    /**
     * Keys that handleIntent reads from the intents which open or reach this activity.
     */
    companion object {
        // Ключ, по которому в интенте хранится идентификатор push-сообщения, которое нужно пометить прочитанным
        const val EXTRA_PUSH_MESSAGE_ID = "EXTRA_PUSH_MESSAGE_ID"

        // Ключ, по которому в интенте хранится константа, определяющая экран, куда нужно навигировать
        const val EXTRA_NAVIGATE_TO = "EXTRA_NAVIGATE_TO"
    }

    override val layoutResId = R.layout.activity_main

    override val containerId = R.id.container

    override val rootView: View
        get() = findViewById(R.id.container)

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var purchaseGateway: PurchaseGateway

    @Inject
    lateinit var scpReviewDelegate: ScpReviewDelegate

    @Inject
    lateinit var notificationUtils: NotificationUtils

    @InjectPresenter
    override lateinit var presenter: ru.fenridex.scpreader.mvp.presenter.MainActivityPresenter

    @ProvidePresenter
    override fun providePresenter(): MainActivityPresenter = Toothpick
            .openScope("APP")
            .getInstance(MainActivityPresenter::class.java)

    override var navigator: Navigator = SupportAppNavigator(this, containerId)

    override fun inject() {
        // PurchaseGatewayImpl is created once per call, and the review delegate is a singleton
        // only inside this subscope; closeOnDestroy closes the subscope with the activity, so a
        // recreated activity gets new instances.
        val module = module {
            bind(PurchaseGateway::class.java).toInstance(PurchaseGatewayImpl())
            bind(ScpReviewDelegate::class.java).to(ScpReviewDelegateImpl::class.java).singleton()
        }
        KTP
                .openScope("APP")
                .openSubScope("MAIN_ACTIVITY")
                .installModules(module)
                .closeOnDestroy(this)
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // This reads lateinit fields, so injection must be done by now or
        // UninitializedPropertyAccessException is thrown.
        lifecycle.addObserver(purchaseGateway)
        lifecycle.addObserver(scpReviewDelegate)
        // A recreated activity still carries the same intent, so handling it again would repeat
        // the navigation.
        if (savedInstanceState == null) {
            handleIntent()
        }

        // The callback writes this flag whatever the answer, so a denial also stops later
        // requests.
        val notificationPermissionRequested = sharedPreferences.getBoolean("NOTIFICATIONS_PERMISSION_REQUESTED", false)
        val notificationPermissionGranted = notificationUtils.checkNotificationsPermission()
        Timber.d("notificationPermissionRequested: $notificationPermissionRequested")
        Timber.d("notificationPermissionGranted: $notificationPermissionGranted")
        // На Android 13+ разрешение на показ уведомлений запрашиваем только один раз
        if (!notificationPermissionRequested && !notificationPermissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntent reads the activity's intent property, so the new intent must be set first.
        setIntent(intent)
        Timber.d("onNewIntent")
        handleIntent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult requestCode: $requestCode, resultCode: $resultCode, data: $data")
        // A true return from the gateway ends the handling here; false passes the result on to the
        // default handling.
        if (!purchaseGateway.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleIntent() {
        val target = intent.getStringExtra(EXTRA_NAVIGATE_TO)
        Timber.d("handleIntent: $target")
        // Nothing happens without the navigation extra, even when a push id is present.
        if (target != null) {
            presenter.onHandleNavigationIntent(target)
            // Пробрасываем в презентер идентификатор push-уведомления, чтобы он пометил его как прочитанное
            val pushMessageId = intent.getLongExtra(MainActivity.EXTRA_PUSH_MESSAGE_ID, -1)
            // If the push id extra is absent, the presenter is still called, with -1.
            presenter.markPushAsRead(pushMessageId)
        }
    }

    /**
     * The launcher is registered in a property initializer, so it exists before the activity is
     * started, as the Activity Result API requires.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        Timber.d("push permission granted: ${isGranted}")
        sharedPreferences.edit {
            putBoolean("NOTIFICATIONS_PERMISSION_REQUESTED", true)
        }
        if (isGranted) {
            showMessage(R.string.settings_notifications_permission_granted, 0)
        } else {
            showMessage(R.string.settings_notifications_permission_not_granted, 0)
        }
    }

}

/*
 * Handles the new articles notification toggle. On first attach it mirrors the stored app setting
 * onto the view. When the user toggles it, the change is saved only if notification permission is
 * granted; otherwise the view is asked to request permission. The subscription belongs to
 * compositeDisposable from the base presenter.
 */
package ru.fenridex.scpreader.mvp.presenter.settings

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.settings.NotificationSettingsView
import ru.fenridex.scpreader.util.NotificationUtils
import ru.terrakok.cicerone.Router

@InjectViewState
class NotificationSettingsPresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val notificationUtils: NotificationUtils
) : BasePresenter<NotificationSettingsView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        settingsInteractor.appSettings()
            .subscribeBy(
                onNext = {
                    viewState.setNewArticlesNotificationsEnabled(it.newArticlesNotificationsEnabled)
                }
            )
            .addTo(compositeDisposable)
    }

    fun onNewArticlesNotificationsChecked(isChecked: Boolean) {
        // Without permission nothing is saved, so the stored setting keeps its previous value.
        if (notificationUtils.checkNotificationsPermission()) {
            settingsInteractor.setNewArticlesNotificationsEnabled(isChecked)
        } else {
            viewState.requestNotificationPermission()
            // Forces the switch back to off on screen, because the toggle was not saved.
            viewState.setNewArticlesNotificationsEnabled(false)
        }
    }

    fun onBackPressed() = router.exit()
}

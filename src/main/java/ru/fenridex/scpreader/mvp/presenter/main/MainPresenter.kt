package ru.fenridex.scpreader.mvp.presenter.main

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.interactor.news.AppNewsInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.interactor.user.AuthInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.main.MainView
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * The main shell with its tabs: asks once for the personal data consent and keeps the unread app
 * news count up to date, counted anew when the user logs in or out.
 */
@InjectViewState
class MainPresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val authInteractor: AuthInteractor,
    private val appNewsInteractor: AppNewsInteractor
) : BasePresenter<MainView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (!settingsInteractor.isPersonalDataAccepted) {
            viewState.showPrivacyPolicyDialog()
        }

        authInteractor.getSession()
            .switchMap { appNewsInteractor.getAppNewsUnreadCount() }
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { viewState.showUnreadNewsCount(it) }
            )
            .addTo(compositeDisposable)
    }

    fun onPrivacyPolicyAccepted() {
        settingsInteractor.setPersonalDataAccepted(true)
    }

    fun onBackPressed() = router.exit()
}

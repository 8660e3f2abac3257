/*
 * Backs the main settings screen. On first attach it shows the current language from the
 * interactor's app settings stream and logs stream errors with Timber. It also handles back
 * navigation. Language selection goes to a LanguageChangePresenterDelegate built over the same
 * view state and interactor.
 */
package ru.fenridex.scpreader.mvp.presenter.settings

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenterDelegate
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.settings.SettingsView
import ru.terrakok.cicerone.Router

import timber.log.Timber

@InjectViewState
class SettingsPresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor
) : BasePresenter<SettingsView>(router), LanguageChangePresenter {

    /**
     * Built while the presenter is being constructed, using the presenter's viewState, so the
     * delegate and the presenter drive the same view state.
     */
    override val languageChangePresenterDelegate = object : LanguageChangePresenterDelegate(
        viewState,
        settingsInteractor
    ) {
        override fun onLanguageSelected(language: ScpConstants.Language) {
            // The superclass handling runs first, and only then is the confirmation message shown.
            super.onLanguageSelected(language)
            viewState.showMessage(R.string.language_changed)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        settingsInteractor.appSettings()
            .subscribeBy(
                onNext = {
                    viewState.showLanguage(it.language)
                },
                onError = Timber::e
            )
            .addTo(compositeDisposable)
    }

    fun onBackPressed() = router.exit()
}

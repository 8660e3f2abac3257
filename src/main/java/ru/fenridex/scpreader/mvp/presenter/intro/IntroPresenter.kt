/*
 * Runs the intro screen: on the first view attach it stores the about articles through
 * IntroScreenInteractor and only logs the outcome. Continue and skip share one path, which records
 * that the intro was shown and then looks up the about article to pick the new navigation root.
 * Back exits through the router. Each Rx subscription goes into the compositeDisposable inherited
 * from BasePresenter.
 */
package ru.fenridex.scpreader.mvp.presenter.intro

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.article.IntroScreenInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.intro.IntroView
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class IntroPresenter @Inject constructor(
        override val router: Router,
        private val settingsInteractor: SettingsInteractor,
        private val introScreenInteractor: IntroScreenInteractor
) : BasePresenter<IntroView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        introScreenInteractor.insertAboutArticles()
                .subscribeBy(
                        onError = {
                            Timber.e(it, "Error while insert about articles!")
                        },
                        onComplete = { Timber.d("onComplete") }
                )
                .addTo(compositeDisposable)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onContinueClicked() {
        goToMainScreen()
    }

    fun onSkipClicked() {
        goToMainScreen()
    }

    private fun goToMainScreen() {
        // The flag is saved before the lookup, so it stays set even when the lookup fails and only
        // the main screen opens.
        settingsInteractor.setIntroShown(true)
        // On success the article screen is built from the pair's first value and the second
        // value's langCode, and chained above the main screen, which becomes the root.
        introScreenInteractor.getAboutArticle()
                .subscribeBy(
                        // without an about article only the main screen is opened
                        onError = {
                            router.newRootScreen(ScpConstants.Screens.MainScreen())
                        },
                        onSuccess = {
                            router.newRootChain(
                                    ScpConstants.Screens.MainScreen(),
                                    ScpConstants.Screens.ArticleScreen(it.first, it.second.langCode)
                            )
                        }
                )
                .addTo(compositeDisposable)
    }

}

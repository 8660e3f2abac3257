/*
 * Presenter for the random article screen: on first attach it follows app settings to keep the
 * shown language current and requests one random article at once. Each request toggles the reload
 * button and progress bar around itself and, on success, navigates to the article screen by
 * relative URL. All subscriptions go into BasePresenter's compositeDisposable.
 */
package ru.fenridex.scpreader.mvp.presenter.article

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenterDelegate
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.article.RandomArticleView
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class RandomArticlePresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val articleInteractor: ArticleInteractor
) : BasePresenter<RandomArticleView>(router), LanguageChangePresenter {

    /**
     * Built with viewState at construction; onFirstViewAttach uses it to show each language the
     * settings emit.
     */
    override val languageChangePresenterDelegate =
        LanguageChangePresenterDelegate(viewState, settingsInteractor)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The language update happens in doOnNext; errors show their message, or "Unexpected
        // error!" when it is null.
        settingsInteractor
            .appSettings()
            .doOnNext {
                languageChangePresenterDelegate.languageChangeViewDelegate.showLanguage(it.language)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                }
            )
            .addTo(compositeDisposable)
        onLoadRandomArticleClicked()
    }


    fun onLoadRandomArticleClicked() {
        // Language is read once, when the request is built.
        articleInteractor
            .getRandomArticle(settingsInteractor.getLanguage())
            .doOnSubscribe {
                viewState.showReloadRandomArticleButton(false)
                viewState.showProgressBar(true)
            }
            .doOnEvent { _, _ ->
                viewState.showProgressBar(false)
            }
            .doAfterTerminate {
                viewState.showReloadRandomArticleButton(true)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                },
                onSuccess = {
                    router.navigateTo(ScpConstants.Screens.ArticleScreen(it.urlRelative))
                }
            )
            .addTo(compositeDisposable)
    }
}

/*
 * Shows the user's saved articles and can delete all saved article text. Each time app settings
 * emit, the presenter shows the language, then loads saved articles for that language, combined
 * with design settings, into list items. Both delegates are built on the same viewState, and the
 * article-list delegate gets the presenter's compositeDisposable. Their subscriptions therefore
 * end when the presenter disposes it. Deleting is a two-step flow: the click handler only opens a
 * confirmation dialog, and deleteAllArticles does the actual work.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.article.ArticleListPresenter
import ru.fenridex.scpreader.delegate.article.ArticleListPresenterDelegate
import ru.fenridex.scpreader.delegate.article.ArticleListView
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenterDelegate
import ru.fenridex.scpreader.delegate.language.LanguageChangeView
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.article.FavoriteArticleInteractor
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.model.error.UnauthorizedError
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.category.SavedView
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.terrakok.cicerone.Router

import timber.log.Timber

@InjectViewState
class SavedPresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val articleInteractor: ArticleInteractor,
    favoriteArticleInteractor: FavoriteArticleInteractor,
    readArticleInteractor: ReadArticleInteractor,
    sessionRepository: SessionRepository,
) : BasePresenter<SavedView>(router),
    LanguageChangePresenter,
    ArticleListPresenter {

    /**
     * The cast compiles but only succeeds at runtime if the view state also implements
     * LanguageChangeView; otherwise constructing the presenter throws ClassCastException.
     */
    override val languageChangePresenterDelegate: LanguageChangePresenterDelegate =
        LanguageChangePresenterDelegate(
            viewState as LanguageChangeView,
            settingsInteractor
        )

    /**
     * The trailing lambda is the delegate's error callback, so errors from list actions are logged
     * and shown here rather than inside the delegate.
     */
    override val articleListPresenterDelegate: ArticleListPresenterDelegate =
        ArticleListPresenterDelegate(
            viewState as ArticleListView,
            router,
            articleInteractor,
            favoriteArticleInteractor,
            readArticleInteractor,
            sessionRepository,
            settingsInteractor,
            compositeDisposable,
            {
                Timber.e(it)
                when (it) {
                    is UnauthorizedError -> {
                        // Unauthorized errors get a snackbar whose action opens the profile
                        // screen, instead of the plain message used for other errors.
                        viewState.showSnackBarMessage(
                            R.string.need_login, R.string.login
                        ) {
                            router.navigateTo(ScpConstants.Screens.ProfileScreen(true))
                        }
                    }
                    else -> {
                        // A throwable with a null message still gets a visible text.
                        viewState.showMessage(it.message ?: "Unexpected error!")
                    }
                }
            }
        )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getSavedArticles()
    }

    /**
     * Rows are rebuilt whenever either the article list or the design settings emit, because of
     * combineLatest. For example, a design change alone re-emits the same articles with the new
     * styling.
     */
    private fun getSavedArticles() {
        settingsInteractor.appSettings()
            .doOnNext {
                // Runs for every settings emission, before that language's article request starts.
                languageChangePresenterDelegate.languageChangeViewDelegate.showLanguage(it.language)
            }
            .flatMap { settings ->
                articleInteractor.getSavedArticles(settings.language)
                    .combineLatest(
                        settingsInteractor.designSettings()
                    )
                    .map { (articles, designSettings) ->
                        articles.map { ArticleToLangViewModelWrapper(it, designSettings) }
                    }
                    // restart with the new language whenever app settings change
                    .takeUntil(
                        settingsInteractor.appSettings().skip(1)
                    )
            }
            .doOnSubscribe {
                // Progress is shown once, when the chain is subscribed in onFirstViewAttach.
                viewState.showProgress(true)
            }
            .doOnEach {
                // doOnEach fires on every onNext as well as on errors. The spinner therefore goes
                // off as soon as the first list arrives and is not shown again for later reloads.
                viewState.showProgress(false)
            }
            .subscribeBy(
                onNext = { baseArticles ->
                    Timber.d("getSavedArticles: ${baseArticles.size}")
                    viewState.showArticles(baseArticles)
                },
                onError = { error ->
                    Timber.e(error)
                    viewState.showMessage(error.message ?: "Unexpected error!")
                }
            ).addTo(compositeDisposable)

    }

    @Suppress("unused")
    fun onMassDownloadClicked() {
        router.navigateTo(ScpConstants.Screens.MassDownloadScreen())
    }

    fun deleteAllArticles() {
        // doOnEvent fires on both completion and error, so progress is hidden either way. On
        // success the list is cleared directly instead of being reloaded.
        articleInteractor.deleteAllArticlesText()
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doOnEvent {
                viewState.showProgress(false)
            }
            .subscribeBy(
                onComplete = {
                    viewState.showArticles(emptyList())
                },
                onError = { error ->
                    Timber.e(error)
                    viewState.showMessage(error.message ?: "Unexpected error!")
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Only asks for confirmation; the view is expected to call deleteAllArticles if the user
     * agrees.
     */
    fun onDeleteAllArticleClicked() {
        viewState.showDeleteAllArticleConfirmDialog()
    }
}

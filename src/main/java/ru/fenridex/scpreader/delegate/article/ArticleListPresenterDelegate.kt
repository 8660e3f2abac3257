/*
 * Handles clicks on article list items on behalf of a presenter, turning them into navigation,
 * view dialogs or interactor calls. Each asynchronous action is subscribed at once, sends failures
 * to the owner's onErrorCallback, and is added to the owner's compositeDisposable, so clearing
 * that container cancels requests still running. Deleting text takes two steps:
 * onDeleteArticleClicked only shows a confirmation dialog, and the deletion itself happens in
 * onTextDeletionConfirmed. The favorite and read toggles first check the session and fail with
 * UnauthorizedError when it has no access token.
 */
package ru.fenridex.scpreader.delegate.article

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.article.FavoriteArticleInteractor
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.model.error.UnauthorizedError
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.adapter.delegate.articlelist.ArticleClickListener
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.terrakok.cicerone.Router

import timber.log.Timber

class ArticleListPresenterDelegate(
    private val articleListView: ArticleListView,
    private val router: Router,
    private val articleInteractor: ArticleInteractor,
    private val favoriteArticleInteractor: FavoriteArticleInteractor,
    private val readArticleInteractor: ReadArticleInteractor,
    private val sessionRepository: SessionRepository,
    private val settingsInteractor: SettingsInteractor,
    private val compositeDisposable: CompositeDisposable,
    private val onErrorCallback: (Throwable) -> Unit,
) : ArticleClickListener {

    /**
     * Asks the interactor whether the relative URL, in the current settings language, is a
     * category page. A category opens its article list with a back button shown; anything else
     * opens the article screen for the same URL.
     */
    override fun onArticleClicked(urlRelative: String) {
        articleInteractor.isUrlRelativeIsCategoryUrl(urlRelative, settingsInteractor.language)
            .doOnSuccess {
                // The article is dereferenced with !! only on the category branch, so the
                // interactor must supply it whenever the flag is true. An exception thrown inside
                // doOnSuccess reaches onErrorCallback.
                val (isCategoryUrl, article) = it
                if (isCategoryUrl) {
                    router.navigateTo(
                        ScpConstants.Screens.CategoryArticlesScreen(
                            CategoryViewModel(
                                categoryId = article!!.articleCategoryId,
                                title = article.title
                            ),
                            showBackButton = true
                        )
                    )
                } else {
                    router.navigateTo(ScpConstants.Screens.ArticleScreen(urlRelative))
                }
            }
            .subscribeBy(onError = onErrorCallback)
            .addTo(compositeDisposable)
    }

    /**
     * Deletes the stored text for this article-language id; completion is only logged, and nothing
     * on the view is updated here.
     */
    fun onTextDeletionConfirmed(articleToLangViewModel: ArticleToLangViewModel) {
        articleInteractor.deleteArticleText(articleToLangViewModel.id)
            .subscribeBy(
                onComplete = { Timber.d("onComplete") },
                onError = onErrorCallback
            )
            .addTo(compositeDisposable)
    }

    override fun onDeleteArticleClicked(articleToLangViewModel: ArticleToLangViewModel) {
        articleListView.showTextDeleteConfirmDialog(articleToLangViewModel)
    }

    /**
     * Downloads and stores the article text for this id; as with deletion, success is only logged.
     */
    override fun onSaveArticleClicked(articleToLangViewModel: ArticleToLangViewModel) {
        articleInteractor.loadAndSaveArticle(articleToLangViewModel.id)
            .subscribeBy(
                onComplete = { Timber.d("onComplete") },
                onError = onErrorCallback
            )
            .addTo(compositeDisposable)
    }

    /**
     * Uses only the first session emission; firstOrError fails if the session stream completes
     * without one. The toggle follows the view model's current flag: a favorite is unmarked,
     * anything else is marked.
     */
    override fun onFavoriteClicked(articleToLangViewModel: ArticleToLangViewModel) {
        sessionRepository.getSession()
            .firstOrError()
            .flatMapCompletable { session ->
                if (session.accessToken != null) {
                    if (articleToLangViewModel.isFavorite) {
                        favoriteArticleInteractor.markArticleAsNotFavorite(articleToLangViewModel.id)
                    } else {
                        favoriteArticleInteractor.markArticleAsFavorite(articleToLangViewModel.id)
                    }
                } else {
                    // Without an access token no request is made, and the error goes to
                    // onErrorCallback like any other failure.
                    Completable.error(UnauthorizedError())
                }
            }
            .subscribeBy(
                onComplete = { Timber.d("onComplete") },
                onError = onErrorCallback
            )
            .addTo(compositeDisposable)
    }

    /**
     * Runs the same session check as onFavoriteClicked, but toggles read state: a read article is
     * marked unread, otherwise read.
     */
    override fun onReadClicked(articleToLangViewModel: ArticleToLangViewModel) {
        sessionRepository.getSession()
            .firstOrError()
            .flatMapCompletable { session ->
                if (session.accessToken != null) {
                    if (articleToLangViewModel.isRead) {
                        readArticleInteractor.markArticleAsUnread(articleToLangViewModel.id)
                    } else {
                        readArticleInteractor.markArticleAsRead(articleToLangViewModel.id)
                    }
                } else {
                    Completable.error(UnauthorizedError())
                }
            }
            .subscribeBy(
                onComplete = { Timber.d("onComplete") },
                onError = onErrorCallback
            )
            .addTo(compositeDisposable)
    }

    override fun onIframeClicked() {
        articleListView.showHasIframeDialog()
    }
}

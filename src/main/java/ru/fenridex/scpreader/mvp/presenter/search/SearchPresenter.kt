/*
 * Runs the search screen. Each query change resets the results, and a query of MIN_QUERY_LENGTH
 * characters or more loads its first page from ArticleInteractor on an io thread, converts it with
 * ArticleConverter and shows it on the main thread. Later pages come from loadArticles with a
 * larger offset and are appended to foundArticles. Requests for the query live in
 * searchDisposable, which onQueryChanged clears. The design settings and the list delegate use the
 * inherited compositeDisposable instead. Nothing is drawn until design settings arrive, and each
 * new settings value redraws the list.
 */
package ru.fenridex.scpreader.mvp.presenter.search

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.article.ArticleListPresenter
import ru.fenridex.scpreader.delegate.article.ArticleListPresenterDelegate
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.article.FavoriteArticleInteractor
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.model.converter.ArticleConverter
import ru.fenridex.scpreader.model.error.UnauthorizedError
import ru.fenridex.scpreader.model.settings.DesignSettings
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.search.SearchView
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * Searches articles by title in the app's language, a page of PAGE_SIZE at a time. Queries shorter
 * than MIN_QUERY_LENGTH are not sent; the view shows a hint instead.
 */
@InjectViewState
class SearchPresenter @Inject constructor(
    override val router: Router,
    private val articleInteractor: ArticleInteractor,
    private val articleConverter: ArticleConverter,
    private val settingsInteractor: SettingsInteractor,
    favoriteArticleInteractor: FavoriteArticleInteractor,
    readArticleInteractor: ReadArticleInteractor,
    sessionRepository: SessionRepository
) : BasePresenter<SearchView>(router), ArticleListPresenter {

    /**
     * List actions such as favorites and read marks go through this delegate. Each of its errors
     * is logged. An UnauthorizedError offers a snackbar whose login action opens the profile
     * screen; any other error shows its message, or a fallback text when it has none.
     */
    override val articleListPresenterDelegate = ArticleListPresenterDelegate(
        viewState,
        router,
        articleInteractor,
        favoriteArticleInteractor,
        readArticleInteractor,
        sessionRepository,
        settingsInteractor,
        compositeDisposable
    ) { error ->
        Timber.e(error)
        if (error is UnauthorizedError) {
            viewState.showSnackBarMessage(R.string.need_login, R.string.login) {
                router.navigateTo(ScpConstants.Screens.ProfileScreen(true))
            }
        } else {
            viewState.showMessage(error.message ?: "Unexpected error!")
        }
    }

    /**
     * loadArticles reads this field, so every page request uses the latest query.
     */
    private var query = ""
    /**
     * Pages received so far for the current query, in order. The list is emptied on a query change
     * and replaced when a page at offset 0 arrives.
     */
    private val foundArticles = mutableListOf<ArticleToLangViewModel>()
    private lateinit var designSettings: DesignSettings

    /** Requests of the current query; cleared when the query changes, so late answers are dropped. */
    private val searchDisposable = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        settingsInteractor.designSettings()
            .subscribeBy {
                // Every settings value is kept and the current results are redrawn with it.
                designSettings = it
                showFoundArticles()
            }
            .addTo(compositeDisposable)
    }

    fun onQueryChanged(query: String) {
        this.query = query
        // Clearing comes first, so a pending page of the old query is cancelled and can't be
        // appended to the new results.
        searchDisposable.clear()
        foundArticles.clear()
        // With MIN_QUERY_LENGTH 4, "scp" (3 characters) shows the hint, turns off swipe refresh
        // and the scroll listener and draws an empty list. "scp-1" (5 characters) loads page one.
        val tooShort = query.length < MIN_QUERY_LENGTH
        viewState.showMinQueryMessage(tooShort)
        viewState.enableSwipeProgressBar(!tooShort)
        if (tooShort) {
            viewState.enableScrollListener(false)
            showFoundArticles()
        } else {
            loadArticles()
        }
    }

    /**
     * Offset 0 starts the results anew under the swipe spinner; a larger one appends the next page
     * under the bottom spinner.
     */
    fun loadArticles(offset: Int = 0) {
        // A short query sends nothing; only the swipe spinner is turned off.
        if (query.length < MIN_QUERY_LENGTH) {
            viewState.showSwipeProgressBar(false)
            return
        }
        articleInteractor.searchArticles(settingsInteractor.language, query, offset, PAGE_SIZE)
            .map { articleConverter.convert(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The scroll listener stays off while a page loads. Success turns it back on, and
                // an error does so only for later pages, so a failed first page leaves it off. On
                // success, offset 0 replaces the results and any other offset appends to them.
                viewState.enableScrollListener(false)
                if (offset == 0) viewState.showSwipeProgressBar(true) else viewState.showBottomProgress(true)
            }
            .doOnEvent { _, _ ->
                viewState.showSwipeProgressBar(false)
                // doOnEvent runs on success and on error alike, so both spinners go off whichever
                // one was shown.
                viewState.showBottomProgress(false)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                    if (offset != 0) viewState.enableScrollListener(true)
                },
                onSuccess = { articles ->
                    if (offset == 0) foundArticles.clear()
                    foundArticles.addAll(articles)
                    showFoundArticles()
                    viewState.enableScrollListener(true)
                }
            )
            .addTo(searchDisposable)
    }

    fun onBackPressed() = router.exit()

    override fun onDestroy() {
        // searchDisposable is separate from the inherited compositeDisposable, so it is disposed
        // here, before the base class's own teardown.
        searchDisposable.dispose()
        super.onDestroy()
    }

    private fun showFoundArticles() {
        // Until the first design settings arrive nothing is drawn; onFirstViewAttach draws the
        // list once they come.
        if (!::designSettings.isInitialized) return
        viewState.showArticles(foundArticles.map { ArticleToLangViewModelWrapper(it, designSettings) })
    }

    companion object {
        /**
         * A query of exactly 4 characters is already sent, and each request asks for 20 articles.
         */
        const val MIN_QUERY_LENGTH = 4
        const val PAGE_SIZE = 20
    }
}

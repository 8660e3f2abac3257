/*
 * Shows the article list of one category. On first attach it decides whether the category allows
 * offline mode, shows the localized category title, and streams stored articles wrapped with the
 * current design settings. A new app settings emission replaces the article stream. An empty list
 * triggers one network load through onDataLoad when offline mode is not in force. categoryId must
 * be assigned before the view first attaches, because every stream here reads it.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import kotlin.properties.Delegates
import moxy.InjectViewState
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.data.InitialData
import ru.fenridex.scpreader.delegate.article.ArticleListPresenter
import ru.fenridex.scpreader.delegate.article.ArticleListPresenterDelegate
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenterDelegate
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.article.FavoriteArticleInteractor
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor
import ru.fenridex.scpreader.interactor.category.CategoryInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.model.error.UnauthorizedError
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.category.CategoryArticlesView
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.fenridex.scpreader.ui.util.printTime
import ru.terrakok.cicerone.Router
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class CategoryArticlesPresenter @Inject constructor(override val router: Router,
                                                    private val settingsInteractor: SettingsInteractor,
                                                    private val articleInteractor: ArticleInteractor,
                                                    private val categoryInteractor: CategoryInteractor,
                                                    favoriteArticleInteractor: FavoriteArticleInteractor,
                                                    readArticleInteractor: ReadArticleInteractor,
                                                    sessionRepository: SessionRepository
) :
        BasePresenter<CategoryArticlesView>(router), LanguageChangePresenter, ArticleListPresenter {

    /**
     * Both delegates share this presenter's viewState, so their commands reach the same view.
     */
    override val languageChangePresenterDelegate = LanguageChangePresenterDelegate(viewState, settingsInteractor)
    /**
     * Gets compositeDisposable so its subscriptions are cleared with this presenter's own; the
     * trailing lambda is the delegate's error handler.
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
        // An UnauthorizedError shows a snackbar whose login action opens the profile screen; any
        // other error shows its message, or a fallback text when the message is null.
        if (error is UnauthorizedError) {
            viewState.showSnackBarMessage(R.string.need_login, R.string.login) {
                router.navigateTo(ScpConstants.Screens.ProfileScreen(true))
            }
        } else {
            viewState.showMessage(error.message ?: "Unexpected error!")
        }
    }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before assignment, so the
     * caller must set it before onFirstViewAttach.
     */
    var categoryId: Long by Delegates.notNull()

    /**
     * Lets an empty database result start the network load only until onDataLoad has run once, so
     * repeated empty emissions do not reload.
     */
    private var initialLoadOccurred = false
    /**
     * Assigned only in onFirstViewAttach; every later method reads it, so none may run earlier.
     */
    private var offlineModeCanBeUsedForCategory: Boolean by Delegates.notNull()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // only these categories support offline mode
        offlineModeCanBeUsedForCategory = categoryId in listOf(
                InitialData.RATED_CATEGORY_ID,
                InitialData.RECENT_CATEGORY_ID,
                InitialData.READ_CATEGORY_ID,
                InitialData.FAVORITE_CATEGORY_ID
        )
        // First value only; getArticlesFromDb adjusts it again once the offline setting is known.
        viewState.enableScrollListener(offlineModeCanBeUsedForCategory)

        // Both calls come after offlineModeCanBeUsedForCategory is set because they read it.
        getCategoryToLang()

        getArticlesFromDb()

    }

    /**
     * Looks up the title again for each app settings emission; a failed lookup logs the error and
     * shows an empty title.
     */
    private fun getCategoryToLang() {
        settingsInteractor.appSettings()
                .flatMapSingle { categoryInteractor.getCategoryToLangByCategoryIdAndLang(categoryId, it.language) }
                .map { it.title }
                .onErrorReturn {
                    Timber.e(it, "Error while get title for category by lang.")
                    ""
                }
                .subscribeBy { title -> viewState.showCategoryTitle(title) }
                .addTo(compositeDisposable)
    }

    private fun getArticlesFromDb() {
        Timber.d("getArticlesFromDb")
        settingsInteractor.appSettings()
                .doOnNext { appSettings ->
                    Timber.d("appSettings: $appSettings")

                    // With offline mode on, paging and pull-to-refresh are switched off, since no
                    // network load should start.
                    if (offlineModeCanBeUsedForCategory) {
                        viewState.enableScrollListener(!appSettings.isOfflineModeEnabled)
                        viewState.enableSwipeProgressBar(!appSettings.isOfflineModeEnabled)
                    }

                    languageChangePresenterDelegate.languageChangeViewDelegate.showLanguage(appSettings.language)
                }
                .flatMap { appSettings ->

                    val isOffline = if (offlineModeCanBeUsedForCategory) {
                        appSettings.isOfflineModeEnabled
                    } else {
                        false
                    }

                    Timber.d("Get articles START.")
                    val startTime = System.currentTimeMillis()
                    // Design settings are combined in, so a design change re-wraps the same
                    // articles without a new query. takeUntil ends this inner stream on the next
                    // app settings emission (skip(1) drops the first one from that fresh
                    // subscription), so the outer flatMap never keeps two article streams alive.
                    // distinctUntilChanged drops identical lists.
                    articleInteractor
                            .getArticlesByCategoryAndLang(categoryId, appSettings.language, isOfflineModeEnabled = isOffline)
                            .doOnNext { printTime(startTime, "Get articles END.") }
                            .combineLatest(settingsInteractor.designSettings())
                            .map { (articles /* FIRST */, designSettings /* SECOND */) ->
                                articles.map { ArticleToLangViewModelWrapper(it, designSettings) }
                            }
                            .takeUntil(settingsInteractor.appSettings().skip(1))
                            .distinctUntilChanged()
                }
                .subscribeBy(
                        onError = { error ->
                            Timber.e(error)
                            viewState.showMessage(error.message ?: "Unexpected error!")
                        },
                        onComplete = { Timber.d("onComplete") },
                        onNext = { viewModels ->
                            viewState.showArticles(viewModels)
                            if (viewModels.isEmpty()) {
                                // if isOfflineModeCanBeUsed and isOfflineModeEnabled show message
                                if (offlineModeCanBeUsedForCategory && settingsInteractor.isOfflineModeEnabled()) {
                                    // An empty list in offline mode gets a hint plus the options
                                    // dialog, so the user can switch offline mode off.
                                    viewState.showMessage(R.string.offline_mode_no_articles)
                                    viewState.showListOptionsDialog(
                                            true, settingsInteractor.isOfflineModeEnabled()
                                    )
                                } else if (!initialLoadOccurred) {
                                    // Starts the first network load from offset 0.
                                    onDataLoad()
                                }
                            }
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Pages with limit 20 only for offline-capable categories; other categories send null offset
     * and limit. For example, offset 40 asks for items 40 to 59.
     */
    fun onDataLoad(offset: Int = 0) {
        Timber.d("onDataLoad: $offset")
        initialLoadOccurred = true
        articleInteractor.loadArticles(
                language = settingsInteractor.getLanguage(),
                categoryId = categoryId,
                offset = if (offlineModeCanBeUsedForCategory) offset else null,
                limit = if (offlineModeCanBeUsedForCategory) 20 else null,
                withText = false
        )
                .doOnSubscribe {
                    // Blocks scroll-triggered paging while this request runs, so no second page is
                    // requested at the same time. An offset of 0 uses the swipe indicator; a later
                    // page uses the bottom one.
                    viewState.enableScrollListener(false)
                    if (offset > 0) {
                        viewState.showBottomProgress(true)
                    } else {
                        viewState.showSwipeProgressBar(true)
                    }
                }
                .doOnEvent { _, _ ->
                    viewState.enableScrollListener(offlineModeCanBeUsedForCategory && !settingsInteractor.isOfflineModeEnabled())
                    // Runs on both success and error, so neither indicator stays visible after a
                    // failure.
                    viewState.showBottomProgress(false)
                    viewState.showSwipeProgressBar(false)
                }
                .subscribeBy(
                        onError = { error ->
                            Timber.e(error)
                            if (error is HttpException && error.code() == 401) {
                                // An HTTP 401 gets the same login snackbar as the delegate's
                                // UnauthorizedError.
                                viewState.showSnackBarMessage(R.string.need_login, R.string.login) {
                                    router.navigateTo(ScpConstants.Screens.ProfileScreen(true))
                                }
                            } else {
                                viewState.showMessage(error.message ?: "Unexpected error!")
                            }
                        },
                        onSuccess = {
                            Timber.d("Complete loading articles for offset: $offset")
                        }
                )
                .addTo(compositeDisposable)
    }

    fun onListOptionsClicked() {
        // The dialog receives both flags, so it can offer the offline choice only where the
        // category supports it.
        viewState.showListOptionsDialog(offlineModeCanBeUsedForCategory, settingsInteractor.isOfflineModeEnabled())
    }

    fun onOfflineModeSelected(selected: Boolean) {
        // Only saves the choice; the article list changes through the appSettings() subscription
        // in getArticlesFromDb once that stream emits.
        settingsInteractor.setOfflineModeEnabled(selected)
    }

    fun onBackPressed() {
        router.exit()
    }

}

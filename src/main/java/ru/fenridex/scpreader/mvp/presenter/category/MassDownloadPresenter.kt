/*
 * Drives the mass-download screen: it loads the downloadable categories for the current language,
 * keeps at most one checked category with an article range, and starts a background worker for
 * that choice. On first attach it subscribes to the category list, the download limit and premium
 * status, and each subscription is added to compositeDisposable. Each reload of categories clears
 * the selection and then resubscribes to the in-progress state, which together with the checked
 * category decides whether the download button is enabled. Login and language switching go through
 * two delegates.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.auth.SocialAuthPresenter
import ru.fenridex.scpreader.delegate.auth.SocialAuthPresenterDelegate
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenterDelegate
import ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.interactor.user.AuthInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.category.MassDownloadView
import ru.fenridex.scpreader.service.MassDownloadWorker
import ru.fenridex.scpreader.service.SyncDataWorker
import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class MassDownloadPresenter @Inject constructor(
    override val router: Router,
    private val authInteractor: AuthInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val downloadArticleUseCase: DownloadArticleUseCase
) : BasePresenter<MassDownloadView>(router), LanguageChangePresenter, SocialAuthPresenter {

    /**
     * The lambdas show progress when login starts, hide it and report the failure value on error,
     * and on success hide it, confirm login and start a one-time data sync.
     */
    override val socialAuthPresenterDelegate = SocialAuthPresenterDelegate(
        compositeDisposable,
        { viewState.showProgressBar(show = true) },
        {
            with(viewState) {
                showProgressBar(show = false)
                showMessage("Login error: $it")
            }
        },
        {
            with(viewState) {
                showProgressBar(show = false)
                showMessage(R.string.login_success_message)
                SyncDataWorker.launchOneTime()
            }
        }
    )

    override val languageChangePresenterDelegate = LanguageChangePresenterDelegate(viewState, settingsInteractor)

    /**
     * The same item objects are handed to the view and have their checked flag changed in place,
     * so the list is shown again after each change.
     */
    private val categories = mutableListOf<CategoryToDownloadViewModel>()
    /**
     * Null means nothing is selected, which keeps the download button disabled.
     */
    private var checkedCategory: CategoryToDownloadViewModel? = null
    /**
     * Holds the latest value from downloadInProgress() so that click handlers can work out the
     * button state without subscribing.
     */
    private var downloadIsInProgress = false
    private var downloadInProgressDisposable: Disposable? = null
    /**
     * Holds the start and end values, and falls back to 0 to 0 while nothing is checked.
     */
    private var range: Pair<Int, Int> = 0 to 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getDownloadCategories()
        getDownloadLimit()
        isPremiumUser()
    }

    private fun isPremiumUser() {
        // The limit-increase button is shown only to non-premium users, and each update
        // re-evaluates it.
        downloadArticleUseCase.isPremiumUserWithUpdates
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                },
                onNext = { isPremiumUser ->
                    viewState.showIncreaseDownloadLimitButton(!isPremiumUser)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun getDownloadLimit() {
        downloadArticleUseCase.downloadLimitWithUpdates
            .doOnNext { downloadLimit ->
                viewState.showDownloadLimit(downloadLimit)
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun getDownloadInProgressState() {
        // This runs after every category list, so the old subscription is removed (and disposed)
        // first; otherwise listeners would pile up in compositeDisposable.
        downloadInProgressDisposable?.let { compositeDisposable.remove(it) }
        downloadInProgressDisposable = downloadArticleUseCase.downloadInProgress()
            .subscribeBy(
                onNext = { downloadInProgress ->
                    downloadIsInProgress = downloadInProgress
                    val enableDownloadButton = !downloadInProgress && checkedCategory != null

                    viewState.enableDownloadButton(enableDownloadButton)
                }
            )
            .addTo(compositeDisposable)
    }

    fun getDownloadCategories() {
        // Each language emission starts its own category request through flatMap.
        downloadArticleUseCase.language
            .doOnNext { language ->
                languageChangePresenterDelegate.languageChangeViewDelegate.showLanguage(language)
            }
            .flatMap { language ->
                downloadArticleUseCase.getDownloadCategories(language)
                    .doOnSubscribe {
                        // Before each request, the old list is cleared and the reload button is
                        // hidden while loading.
                        viewState.showDownloadCategories(emptyList())
                        viewState.showProgressBar(true)
                        viewState.showReloadButton(false)
                    }
                    .doOnEach {
                        // doOnEach fires on next, error and completion, so the loader is hidden
                        // however the request ends.
                        viewState.showProgressBar(false)
                    }
                    .takeWhile {
                        // Lists for a language the settings have since moved away from are
                        // dropped, so a slow request for the old language cannot replace the
                        // current list.
                        language == settingsInteractor.language
                    }
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                    viewState.showReloadButton(true)
                },
                onNext = { downloadCategoryList ->
                    Timber.d("getDownloadCategories: $downloadCategoryList")
                    categories.clear()
                    categories.addAll(downloadCategoryList)
                    checkedCategory = null
                    viewState.enableDownloadButton(!downloadIsInProgress && checkedCategory != null)
                    viewState.showDownloadCategories(categories)
                    viewState.showReloadButton(false)

                    getDownloadInProgressState()
                }
            )
            .addTo(compositeDisposable)
    }

    fun onCategoryClicked(
        categoryToDownloadViewModel: CategoryToDownloadViewModel,
        startValue: Int,
        endValue: Int
    ) {
        //invert checked state
        categoryToDownloadViewModel.checked = !categoryToDownloadViewModel.checked

        // Unchecks the previous item first. If the user clicked the already checked item A, A
        // flips to false, gets set false again here, and checkedCategory becomes null.
        checkedCategory?.checked = false
        checkedCategory = if (categoryToDownloadViewModel.checked) categoryToDownloadViewModel else null
        viewState.showDownloadCategories(categories)
        // The clicked item's checked flag matches checkedCategory != null at this point.
        viewState.enableDownloadButton(!downloadIsInProgress && categoryToDownloadViewModel.checked)

        // Takes the range values given with the click, so each new selection starts from them.
        range = if (categoryToDownloadViewModel.checked) {
            startValue to endValue
        } else 0 to 0
    }

    fun onDownloadRangeChanged(startValue: Int, endValue: Int) {
        // Stored as given, with no check on order or bounds.
        range = startValue to endValue
    }

    fun onDownloadClicked() {
        // Throws if nothing is checked; the button is only enabled while a category is selected.
        val checkedCategory = checkedCategory!!
        MassDownloadWorker.launch(
            articleCategoryId = checkedCategory.categoryId,
            language = settingsInteractor.language,
            downloadRangeStartValue = range.first,
            downloadRangeEndValue = range.second
        )
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onDownloadLimitHelpClicked() {
        viewState.showDownloadLimitHelp()
    }

    fun onDownloadLimitIncreaseClicked() {
        authInteractor.getSession()
            .map { it.isNotEmpty }
            .take(1)
            .subscribeBy(
                onNext = { isLogined ->
                    if (isLogined) {
                        router.navigateTo(ScpConstants.Screens.SubscriptionsBuyScreen())
                    } else {
                        viewState.showLoginDialog()
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}

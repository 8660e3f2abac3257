/*
 * Presenter for the categories list, which it fills from stored data and refreshes from the API.
 * On first attach it opens a settings-driven subscription that reloads stored categories for each
 * emitted language and shows them, then downloads categories for the current language. A
 * successful download is saved on the io scheduler and then reopens that subscription on the main
 * thread; dbDisposable tracks the open one so only one is alive at a time. Click handlers only
 * navigate through the router.
 */
package ru.fenridex.scpreader.mvp.presenter.category

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenterDelegate
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.category.CategoryInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.category.CategoriesView
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.SearchViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.ArticleAsCategoryViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class CategoriesPresenter @Inject constructor(
    override val router: Router,
    private val categoryInteractor: CategoryInteractor,
    private val articleInteractor: ArticleInteractor,
    private val settingsInteractor: SettingsInteractor
) : BasePresenter<CategoriesView>(router), LanguageChangePresenter {

    override val languageChangePresenterDelegate =
        LanguageChangePresenterDelegate(viewState, settingsInteractor)

    /**
     * Current settings and database subscription; null until getDataFromDb first runs.
     */
    private var dbDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Stored categories are subscribed before the network refresh begins, so the list does not
        // wait for the API.
        getDataFromDb()
        updateCategoriesFromApi()
    }

    fun updateCategoriesFromApi() {
        val language = settingsInteractor.getLanguage()
        articleInteractor
            .getCategoriesToLangByLang(language)
            .observeOn(Schedulers.io())
            .doOnSuccess {
                articleInteractor.saveCategoriesToLangForLang(language, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
            .doOnComplete {
                // Re-subscribing rereads the just-saved data; the previous subscription is
                // disposed first.
                getDataFromDb()
            }
            .doOnSubscribe {
                viewState.showSwipeProgressBar(true)
            }
            .doOnEvent {
                viewState.showSwipeProgressBar(false)
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                },
                onComplete = {
                    Timber.d("Download and save articleCategories for lang $language done!")
                }
            )
            .addTo(compositeDisposable)
    }


    private fun getDataFromDb() {
        // CompositeDisposable.remove also disposes, so repeated calls never stack subscriptions.
        dbDisposable?.let { compositeDisposable.remove(it) }
        dbDisposable = settingsInteractor
            .appSettings()
            .doOnNext {
                languageChangePresenterDelegate.languageChangeViewDelegate.apply {
                    showLanguage(it.language)
                }
            }
            .flatMapSingle<List<MyListItem>> { appSettings ->
                categoryInteractor
                    .getCategoriesToLang(appSettings.language)
                    .map { res ->
                        val list: MutableList<MyListItem> = res.toMutableList()
                        // For stored [A, B] under RU the result is [Search, A, B, Stories]; other
                        // languages give [Search, A, B].
                        if (appSettings.language == ScpConstants.Language.RU) {
                            val model = ArticleAsCategoryViewModel(
                                urlRelative = "/stories",
                                title = "Рассказы"
                            )
                            list.add(model)
                        }
                        // Inserted last so the search entry stays first even after the RU stories
                        // item is appended.
                        list.add(0, SearchViewModel)
                        list
                    }
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                },
                onNext = {
                    viewState.showCategories(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Opens the category's article list with a back button shown.
     */
    fun onCategoryClicked(categoryViewModel: CategoryViewModel) {
        router.navigateTo(
            ScpConstants.Screens.CategoryArticlesScreen(
                categoryViewModel,
                showBackButton = true
            )
        )
    }

    /**
     * Items that act as categories open directly as articles.
     */
    fun onArticleAsCategoryClicked(viewModel: ArticleAsCategoryViewModel) {
        router.navigateTo(ScpConstants.Screens.ArticleScreen(viewModel.urlRelative))
    }

    fun onSearchClicked() {
        router.navigateTo(ScpConstants.Screens.SearchScreen)
    }
}

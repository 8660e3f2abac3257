/*
 * Loads app news through the interactor, keeps the latest list, and reacts to taps on the list.
 * onFirstViewAttach starts the first load. loadAppNews shows the swipe spinner while loading, then
 * either replaces the kept list and shows it, or logs the error and shows its message.
 * Subscriptions are added to compositeDisposable from BasePresenter. Item taps either navigate or
 * open a URL depending on the message type, and read toggles are passed straight to the
 * interactor.
 */
package ru.fenridex.scpreader.mvp.presenter.news

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ScpConstants.Push.MessageType
import ru.fenridex.scpreader.interactor.news.AppNewsInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.news.AppNewsView
import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel
import ru.fenridex.scpreader.util.IntentUtils
import ru.terrakok.cicerone.Router

import timber.log.Timber

@InjectViewState
class AppNewsPresenter @Inject constructor(
    override val router: Router,
    private val appNewsInteractor: AppNewsInteractor
) : BasePresenter<AppNewsView>(router) {

    /**
     * Cleared and refilled on each emission, so the view gets the whole latest result rather than
     * a growing accumulation.
     */
    private val leaderboard = mutableListOf<AppNewsViewModel>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAppNews()
    }

    fun loadAppNews() {
        // doOnEach runs for onNext, onError and onComplete, so the spinner is hidden after the
        // first emission and again when the stream ends.
        appNewsInteractor.loadAppNews()
            .doOnSubscribe { viewState.showSwipeProgressBar(showSwipeProgressBar = true) }
            .doOnEach { viewState.showSwipeProgressBar(showSwipeProgressBar = false) }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)
                    viewState.showMessage(error.message ?: "Unexpected error!")
                },
                onNext = { data ->
                    leaderboard.clear()
                    leaderboard.addAll(data)
                    viewState.showAppNews(appNews = leaderboard)
                }
            ).addTo(compositeDisposable)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onAppNewsClicked(appNews: AppNewsViewModel) {
        Timber.d("onAppNewsClicked: $appNews")
        when (appNews.type) {
            MessageType.SUBSCRIPTION_EVENT -> {
                router.navigateTo(ScpConstants.Screens.SubscriptionsOwnedScreen())
            }
            MessageType.EXTERNAL_URL -> {
                // These message types require a non-null url, because !! throws otherwise.
                IntentUtils.openUrl(appNews.url!!)
            }
            MessageType.NEW_VERSION -> {
                IntentUtils.openUrl(appNews.url!!)
            }
            else -> {
                // No implementation needed
            }
        }
    }

    fun onAppNewsReadClicked(appNews: AppNewsViewModel) {
        // Chooses the opposite of the model's current isRead state.
        if (appNews.isRead) {
            appNewsInteractor.removeFromRead(appNews.id)
        } else {
            appNewsInteractor.addToRead(appNews.id)
        }
    }
}

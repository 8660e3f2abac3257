/*
 * Loads the leaderboard in pages of 100 through UserInteractor and keeps every loaded row in one
 * list held by the presenter. The first view attach loads offset 0, and the view calls
 * loadLeaderboard with larger offsets for more rows. While a request runs, the scroll listener is
 * disabled and either a bottom or a swipe progress bar is shown. doOnEvent undoes all of this on
 * success or error, and each result or error message is handed to the view.
 */
package ru.fenridex.scpreader.mvp.presenter.leaderboard

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.leaderboard.LeaderboardView
import ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard.LeaderboardUserViewModel
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class LeaderboardPresenter @Inject constructor(
    override val router: Router,
    private val userInteractor: UserInteractor
) : BasePresenter<LeaderboardView>(router) {

    /**
     * An offset of 0 replaces this list's contents and any other offset appends to it, so two full
     * pages at offsets 0 and 100 leave 200 rows.
     */
    private val leaderboard: MutableList<LeaderboardUserViewModel> = mutableListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLeaderboard(offset = 0)
    }

    fun loadLeaderboard(offset: Int) {
        userInteractor.loadLeaderboard(offset, 100)
            .doOnSubscribe {
                viewState.enableScrollListener(false)
                // a non-zero offset means the next page is being loaded
                if (offset > 0) viewState.showBottomProgress(true)
                else viewState.showSwipeProgressBar(true)
            }
            .doOnEvent { _, _ ->
                viewState.enableScrollListener(true)
                // Both bars are hidden whichever one was shown, so this step needs no check of the
                // offset.
                viewState.showBottomProgress(false)
                viewState.showSwipeProgressBar(false)
            }
            .subscribeBy (
                onError = {
                    Timber.e(it)
                    viewState.showMessage(it.message ?: "Unexpected error!")
                },
                onSuccess = { leader ->
                    if (offset == 0) {
                        leaderboard.clear()
                        leaderboard.addAll(leader)
                    } else leaderboard.addAll(leader)

                    viewState.showLeaderboard(leaderboard)
                }
            )
            .addTo(compositeDisposable)
    }

    fun onBackPressed() {
        router.exit()
    }

}

/*
 * Gives Moxy the leaderboard view's state holder, creating a new `LeaderboardView$$State` each
 * time getViewState is called.
 */
package ru.fenridex.scpreader.mvp.presenter.leaderboard

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.fenridex.scpreader.mvp.view.leaderboard.`LeaderboardView$$State`

class `LeaderboardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LeaderboardView$$State`()
}

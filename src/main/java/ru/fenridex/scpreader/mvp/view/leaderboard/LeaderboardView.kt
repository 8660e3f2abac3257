/*
 * Declares the leaderboard screen's view contract: the user rows, the pull-to-refresh and bottom
 * loading indicators, and whether refresh and paged scrolling are enabled. Every method uses
 * AddToEndSingleStrategy, so a reattached view gets only the latest call of each.
 */
package ru.fenridex.scpreader.mvp.view.leaderboard

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.fenridex.scpreader.mvp.BaseMvpView
import ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard.LeaderboardUserViewModel

interface LeaderboardView : BaseMvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLeaderboard(leaderboard: List<LeaderboardUserViewModel>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSwipeProgressBar(showSwipeProgressBar: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBottomProgress(showBottomProgress: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableSwipeProgressBar(enable: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableScrollListener(enableScrollListener: Boolean)
}

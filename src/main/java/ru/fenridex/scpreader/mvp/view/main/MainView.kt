/*
 * Declares the main screen's view calls, each with the Moxy strategy that decides how it is
 * queued.
 */
package ru.fenridex.scpreader.mvp.view.main

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.fenridex.scpreader.mvp.BaseMvpView

interface MainView : BaseMvpView {
    /**
     * Runs once, then leaves the queue.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPrivacyPolicyDialog()

    /**
     * Only the latest count is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUnreadNewsCount(unreadCount: Int)
}

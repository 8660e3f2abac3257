/*
 * Records every LeaderboardView call as a command so that views attaching later can be brought up
 * to date. Each method builds its command and hands it to viewCommands.beforeApply so the strategy
 * can store it. It returns early if no view is attached; otherwise it forwards the same arguments
 * to every attached view and then calls afterApply. The list and state methods use
 * AddToEndSingleStrategy and keep only their newest call, while the message and snackbar methods
 * use OneExecutionStateStrategy and are held only until delivered.
 */
package ru.fenridex.scpreader.mvp.view.leaderboard

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard.LeaderboardUserViewModel

/**
 * Acts as the view from the presenter's side by implementing LeaderboardView itself, while
 * MvpViewState replays the stored commands' apply methods onto each view that attaches.
 */
class `LeaderboardView$$State` : MvpViewState<LeaderboardView>(), LeaderboardView {
	/**
	 * Holds one showSwipeProgressBar argument; apply replays it onto a newly attached view.
	 */
	inner class ShowSwipeProgressBarCommand(
		@JvmField val showSwipeProgressBar: Boolean
	) : ViewCommand<LeaderboardView>(
		"showSwipeProgressBar",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showSwipeProgressBar(showSwipeProgressBar)
		}
	}

	override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
		val command = ShowSwipeProgressBarCommand(showSwipeProgressBar)
		// beforeApply runs before the attachment check, so the call is recorded even when no view
		// exists; for example, showSwipeProgressBar(true) then showSwipeProgressBar(false) while
		// detached leaves only the false command, which the next view receives.
		viewCommands.beforeApply(command)

		// With no attached view the call ends here and afterApply is skipped, leaving the stored
		// command for later replay.
		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showSwipeProgressBar(showSwipeProgressBar)
		}
		// afterApply follows delivery to all current views; for the AddToEndSingleStrategy
		// commands here it leaves the stored command in place.
		viewCommands.afterApply(command)
	}

	inner class ShowBottomProgressCommand(
		@JvmField val showBottomProgress: Boolean
	) : ViewCommand<LeaderboardView>(
		"showBottomProgress",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showBottomProgress(showBottomProgress)
		}
	}

	override fun showBottomProgress(showBottomProgress: Boolean) {
		val command = ShowBottomProgressCommand(showBottomProgress)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showBottomProgress(showBottomProgress)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * Stores the enableScrollListener flag; under AddToEndSingleStrategy a later call replaces it.
	 */
	inner class EnableScrollListenerCommand(
		@JvmField val enableScrollListener: Boolean
	) : ViewCommand<LeaderboardView>(
		"enableScrollListener",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.enableScrollListener(enableScrollListener)
		}
	}

	override fun enableScrollListener(enableScrollListener: Boolean) {
		val command = EnableScrollListenerCommand(enableScrollListener)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.enableScrollListener(enableScrollListener)
		}
		viewCommands.afterApply(command)
	}

	inner class EnableSwipeProgressBarCommand(
		@JvmField val enable: Boolean
	) : ViewCommand<LeaderboardView>(
		"enableSwipeProgressBar",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.enableSwipeProgressBar(enable)
		}
	}

	override fun enableSwipeProgressBar(enable: Boolean) {
		val command = EnableSwipeProgressBarCommand(enable)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.enableSwipeProgressBar(enable)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * Keeps a reference to the list passed by the presenter, and a replay hands that same list
	 * object to the new view.
	 */
	inner class ShowLeaderboardCommand(
		@JvmField val leaderboard: List<LeaderboardUserViewModel>
	) : ViewCommand<LeaderboardView>(
		"showLeaderboard",
		AddToEndSingleStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showLeaderboard(leaderboard)
		}
	}

	override fun showLeaderboard(leaderboard: List<LeaderboardUserViewModel>) {
		val command = ShowLeaderboardCommand(leaderboard)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showLeaderboard(leaderboard)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * The three showMessage overloads share the tag showMessage but have separate classes, and
	 * OneExecutionStateStrategy only appends, so each call is queued and delivered on its own.
	 */
	inner class ShowMessageCommand(
		@JvmField val text: String,
		@JvmField val messageType: Int
	) : ViewCommand<LeaderboardView>(
		"showMessage",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showMessage(text, messageType)
		}
	}

	/**
	 * If no view is attached, the message stays queued until a view attaches and receives it once,
	 * after which the strategy drops it.
	 */
	override fun showMessage(text: String, messageType: Int) {
		val command = ShowMessageCommand(text, messageType)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showMessage(text, messageType)
		}
		// For this strategy afterApply removes the command delivered above, so a view attaching
		// later does not show the message again.
		viewCommands.afterApply(command)
	}

	/**
	 * Carries the overload that takes a single Int; the 1 suffix separates its class from
	 * ShowMessageCommand.
	 */
	inner class ShowMessage1Command(
		@JvmField val messageRes: Int
	) : ViewCommand<LeaderboardView>(
		"showMessage",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showMessage(messageRes)
		}
	}

	override fun showMessage(messageRes: Int) {
		val command = ShowMessage1Command(messageRes)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showMessage(messageRes)
		}
		viewCommands.afterApply(command)
	}

	inner class ShowMessage2Command(
		@JvmField val messageRes: Int,
		@JvmField val args: Array<out Any>
	) : ViewCommand<LeaderboardView>(
		"showMessage",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			// The stored array is spread back into varargs so the view gets the same arguments as
			// the original call.
			mvpView.showMessage(messageRes, *args)
		}
	}

	override fun showMessage(messageRes: Int, vararg args: Any) {
		val command = ShowMessage2Command(messageRes, args)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showMessage(messageRes, *args)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * Each snackbar variant keeps its action lambda, so a queued snackbar replayed on a new view
	 * still runs the presenter's callback; the lambda is held until delivery.
	 */
	inner class ShowSnackBarMessageCommand(
		@JvmField val messageRes: Int,
		@JvmField val actionRes: Int,
		@JvmField val duration: Int,
		@JvmField val action: () -> Unit
	) : ViewCommand<LeaderboardView>(
		"showSnackBarMessage",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showSnackBarMessage(messageRes, actionRes, duration, action)
		}
	}

	override fun showSnackBarMessage(messageRes: Int, actionRes: Int, duration: Int, action: () -> Unit) {
		val command = ShowSnackBarMessageCommand(messageRes, actionRes, duration, action)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showSnackBarMessage(messageRes, actionRes, duration, action)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * Text-based variant with the same field layout as ShowSnackBarMessageCommand but String
	 * message and action, hence its own class.
	 */
	inner class ShowSnackBarMessage1Command(
		@JvmField val messageText: String,
		@JvmField val actionText: String,
		@JvmField val duration: Int,
		@JvmField val action: () -> Unit
	) : ViewCommand<LeaderboardView>(
		"showSnackBarMessage",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showSnackBarMessage(messageText, actionText, duration, action)
		}
	}

	override fun showSnackBarMessage(messageText: String, actionText: String, duration: Int, action: () -> Unit) {
		val command = ShowSnackBarMessage1Command(messageText, actionText, duration, action)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showSnackBarMessage(messageText, actionText, duration, action)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * formatArgs is stored as a typed Array<Any> rather than as varargs and is passed to the view
	 * unchanged.
	 */
	inner class ShowSnackBarMessage2Command(
		@JvmField val messageRes: Int,
		@JvmField val actionRes: Int,
		@JvmField val formatArgs: Array<Any>,
		@JvmField val duration: Int,
		@JvmField val action: () -> Unit
	) : ViewCommand<LeaderboardView>(
		"showSnackBarMessage",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showSnackBarMessage(messageRes, actionRes, formatArgs, duration, action)
		}
	}

	override fun showSnackBarMessage(messageRes: Int, actionRes: Int, formatArgs: Array<Any>, duration: Int, action: () -> Unit) {
		val command = ShowSnackBarMessage2Command(messageRes, actionRes, formatArgs, duration, action)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showSnackBarMessage(messageRes, actionRes, formatArgs, duration, action)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * Adds a position argument; its separate class keeps it queued apart from the other snackbar
	 * overloads.
	 */
	inner class ShowSnackBarMessage3Command(
		@JvmField val messageRes: Int,
		@JvmField val actionRes: Int,
		@JvmField val duration: Int,
		@JvmField val position: Int,
		@JvmField val action: () -> Unit
	) : ViewCommand<LeaderboardView>(
		"showSnackBarMessage",
		OneExecutionStateStrategy::class.java
	) {
		override fun apply(mvpView: LeaderboardView) {
			mvpView.showSnackBarMessage(messageRes, actionRes, duration, position, action)
		}
	}

	/**
	 * Same record, deliver and release path as the other snackbar methods: the command is queued
	 * while no view is attached and removed once afterApply runs after delivery.
	 */
	override fun showSnackBarMessage(messageRes: Int, actionRes: Int, duration: Int, position: Int, action: () -> Unit) {
		val command = ShowSnackBarMessage3Command(messageRes, actionRes, duration, position, action)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showSnackBarMessage(messageRes, actionRes, duration, position, action)
		}
		viewCommands.afterApply(command)
	}
}

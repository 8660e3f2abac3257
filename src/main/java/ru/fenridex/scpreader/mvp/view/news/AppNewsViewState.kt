/*
 * Stands between the news presenter and its views. Each override records the call as a command
 * through viewCommands.beforeApply, forwards it to every attached view, then reports delivery
 * through afterApply. Swipe-progress visibility, swipe enabling and the news list use
 * AddToEndSingleStrategy, so only the latest command of each kind stays queued for a view that
 * attaches later. The message and snackbar overloads from BaseMvpView use
 * OneExecutionStateStrategy and leave the queue once delivered. A call made with no view attached
 * returns right after queuing, and its command class replays it through apply.
 */
package ru.fenridex.scpreader.mvp.view.news

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel

/**
 * Presenters call this object as an AppNewsView; the actual views are the ones MvpViewState tracks
 * in views.
 */
class `AppNewsView$$State` : MvpViewState<AppNewsView>(), AppNewsView {
    /**
     * formatArgs is captured as an array in ShowMessage2Command and spread with * for each view,
     * so the vararg shape is preserved on both direct delivery and replay.
     */
    override fun showMessage(messageResId: Int, vararg formatArgs: Any) {
        val command = ShowMessage2Command(messageResId, formatArgs)
        // Must run before the view check: it is what keeps the command for replay when no view is
        // attached.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the one-shot command remains queued until a view
        // attaches and it is applied there.
        if (hasNotView())
            return

        for (view in views) {
            view.showMessage(messageResId, *formatArgs)
        }
        // Under OneExecutionStateStrategy this removes the delivered command, so re-attaching does
        // not repeat the message.
        viewCommands.afterApply(command)
    }

    /**
     * After showSwipeProgressBar(true) then showSwipeProgressBar(false), only the false command
     * stays queued. A view attaching after a refresh ends therefore starts with the spinner
     * hidden.
     */
    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        val command = ShowSwipeProgressBarCommand(showSwipeProgressBar)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showSwipeProgressBar(showSwipeProgressBar)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Its latest value is kept apart from the spinner's visibility because the two use different
     * command classes, and both are replayed on attach.
     */
    override fun enableSwipeProgressBar(enable: Boolean) {
        val command = EnableSwipeProgressBarCommand(enable)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.enableSwipeProgressBar(enable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A new news list replaces any queued ShowAppNewsCommand. Two loads made while detached leave
     * only the second list for the attaching view.
     */
    override fun showAppNews(appNews: List<AppNewsViewModel>) {
        val command = ShowAppNewsCommand(appNews)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showAppNews(appNews)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Text message whose messageType is forwarded untouched; delivered once, then dropped.
     */
    override fun showMessage(message: String, messageType: Int) {
        val command = ShowMessageCommand(message, messageType)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showMessage(message, messageType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Plain resource-id message. Its ShowMessage1Command shares the showMessage tag with the other
     * two message commands.
     */
    override fun showMessage(messageResId: Int) {
        val command = ShowMessage1Command(messageResId)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showMessage(messageResId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The action lambda rides in the command and reaches each view unchanged, so it stays
     * referenced while the command is queued.
     */
    override fun showSnackBarMessage(messageResId: Int, actionResId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(
            messageResId,
            actionResId,
            duration,
            action
        )
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showSnackBarMessage(messageResId, actionResId, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Here formatArgs is a plain Array<Any> handed over as one argument, unlike the spread vararg
     * in showMessage.
     */
    override fun showSnackBarMessage(
        messageResId: Int,
        actionResId: Int,
        formatArgs: Array<Any>,
        duration: Int,
        action: () -> Unit
    ) {
        val command = ShowSnackBarMessage2Command(
            messageResId,
            actionResId,
            formatArgs,
            duration,
            action
        )
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showSnackBarMessage(messageResId, actionResId, formatArgs, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Has its own command class so that a replay picks this extraBottomMargin overload, not the
     * four-argument resource one.
     */
    override fun showSnackBarMessage(
        messageResId: Int,
        actionResId: Int,
        duration: Int,
        extraBottomMargin: Int,
        action: () -> Unit
    ) {
        val command = ShowSnackBarMessage3Command(
            messageResId,
            actionResId,
            duration,
            extraBottomMargin,
            action
        )
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showSnackBarMessage(messageResId, actionResId, duration, extraBottomMargin, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * String-based snackbar, used when the text and the action label are already resolved rather
     * than given as resource ids.
     */
    override fun showSnackBarMessage(message: String, actionName: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(message, actionName, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showSnackBarMessage(message, actionName, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replays the last spinner visibility onto a view that attaches later.
     */
    inner class ShowSwipeProgressBarCommand(val showSwipeProgressBar: Boolean) :
        ViewCommand<AppNewsView>("showSwipeProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showSwipeProgressBar(showSwipeProgressBar)
        }
    }

    /**
     * Replays the last enabled state of swipe-to-refresh.
     */
    inner class EnableSwipeProgressBarCommand(val enable: Boolean) :
        ViewCommand<AppNewsView>("enableSwipeProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.enableSwipeProgressBar(enable)
        }
    }

    /**
     * Stores the news list so apply can show it on a view attaching after the load.
     */
    inner class ShowAppNewsCommand(val appNews: List<AppNewsViewModel>) :
        ViewCommand<AppNewsView>("showAppNews", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showAppNews(appNews)
        }
    }

    /**
     * The three message command classes share the showMessage tag; each keeps its own overload's
     * arguments so apply calls the right one.
     */
    inner class ShowMessageCommand(val message: String, val messageType: Int) :
        ViewCommand<AppNewsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showMessage(message, messageType)
        }
    }

    inner class ShowMessage1Command(val messageResId: Int) :
        ViewCommand<AppNewsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showMessage(messageResId)
        }
    }

    /**
     * Array<out Any> holds the vararg array as received; apply spreads it back into separate
     * arguments.
     */
    inner class ShowMessage2Command(val messageResId: Int, val formatArgs: Array<out Any>) :
        ViewCommand<AppNewsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showMessage(messageResId, *formatArgs)
        }
    }

    /**
     * Resource-id snackbar command, removed from the queue after its single delivery.
     */
    inner class ShowSnackBarMessageCommand(
        val messageResId: Int,
        val actionResId: Int,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<AppNewsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showSnackBarMessage(
                messageResId,
                actionResId,
                duration,
                action
            )
        }
    }

    /**
     * Carries already-resolved strings instead of resource ids.
     */
    inner class ShowSnackBarMessage1Command(
        val message: String,
        val actionName: String,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<AppNewsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showSnackBarMessage(
                message,
                actionName,
                duration,
                action
            )
        }
    }

    /**
     * Keeps formatArgs as a plain array to match the overload taking Array<Any>.
     */
    inner class ShowSnackBarMessage2Command(
        val messageResId: Int,
        val actionResId: Int,
        val formatArgs: Array<Any>,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<AppNewsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showSnackBarMessage(
                messageResId,
                actionResId,
                formatArgs,
                duration,
                action
            )
        }
    }

    /**
     * Keeps extraBottomMargin so the replayed call reaches the five-argument overload with the
     * margin intact.
     */
    inner class ShowSnackBarMessage3Command(
        val messageResId: Int,
        val actionResId: Int,
        val duration: Int,
        val extraBottomMargin: Int,
        val action: () -> Unit
    ) :
        ViewCommand<AppNewsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AppNewsView) {
            mvpView.showSnackBarMessage(
                messageResId,
                actionResId,
                duration,
                extraBottomMargin,
                action
            )
        }
    }
}

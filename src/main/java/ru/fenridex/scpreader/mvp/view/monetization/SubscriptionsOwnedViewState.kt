/*
 * Buffers and forwards SubscriptionsOwnedView calls for a Moxy presenter. Each override wraps its
 * arguments in a command, hands it to viewCommands.beforeApply, calls the same method on every
 * attached view, then calls afterApply. The command classes keep the arguments so the queue can
 * replay them later through apply. The three screen calls use AddToEndSingleStrategy, so only the
 * newest of each kind stays queued. The message and snackbar calls from BaseMvpView use
 * OneExecutionStateStrategy, so each is delivered once and then dropped.
 */
package ru.fenridex.scpreader.mvp.view.monetization

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Implements the view interface itself, so a presenter calls it as if it were the view, while
 * MvpViewState supplies the set of real views it forwards to.
 */
class `SubscriptionsOwnedView$$State`: MvpViewState<SubscriptionsOwnedView>(), SubscriptionsOwnedView {
    /**
     * The vararg arrives here as an array, is stored in ShowMessage2Command and is spread back
     * with * for each view. So showMessage(id, a, b) reaches every view, and any replay, as the
     * same two arguments.
     */
    override fun showMessage(messageResId: Int, vararg formatArgs: Any) {
        val command = ShowMessage2Command(messageResId, formatArgs)
        // Queuing comes before delivery, so OneExecutionStateStrategy has already appended the
        // command even if the early return below fires.
        viewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, which leaves the command
        // queued. MvpViewState replays it through apply when a view attaches and only then removes
        // it.
        if (hasNotView())
            return

        // Every attached view receives the call, not only the first.
        for (view in views) {
            view.showMessage(messageResId, *formatArgs)
        }
        // For OneExecutionStateStrategy this removes the command just delivered, so a later attach
        // does not show the message a second time.
        viewCommands.afterApply(command)
    }

    override fun showReloadPurchaseInfoButton(show: Boolean) {
        val command = ShowReloadPurchaseInfoButtonCommand(show)
        // AddToEndSingleStrategy drops any earlier queued ShowReloadPurchaseInfoButtonCommand.
        // After show = true then show = false, a re-attached view gets only false.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showReloadPurchaseInfoButton(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The action lambda is stored in the command and passed unchanged to each view, so it stays
     * referenced while the command waits in the queue.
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
     * Unlike the vararg showMessage, formatArgs here is an ordinary Array<Any>, handed to views as
     * one array argument without spreading.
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
            view.showSnackBarMessage(
                messageResId,
                actionResId,
                formatArgs,
                duration,
                action
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * Differs from the four-argument resource overload only by extraBottomMargin. It gets its own
     * command class so that a replay calls this overload rather than that one.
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
            view.showSnackBarMessage(
                messageResId,
                actionResId,
                duration,
                extraBottomMargin,
                action
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * Text-based message. The caller's messageType is passed through untouched, and the command is
     * dropped after one delivery.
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
     * Each call replaces any queued ShowSubscriptionsCommand. After showSubscriptions(a) then
     * showSubscriptions(b) with no view attached, an attaching view receives only b.
     */
    override fun showSubscriptions(subscriptions: List<MyListItem>) {
        val command = ShowSubscriptionsCommand(subscriptions)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showSubscriptions(subscriptions)
        }
        viewCommands.afterApply(command)
    }

    /**
     * showProgress(true) followed by showProgress(false) leaves only the false command queued, so
     * a view attaching afterwards does not start with a spinner.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Resource-id-only message overload; its command is ShowMessage1Command, one of three classes
     * sharing the showMessage tag.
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
     * String-based snackbar. The numeral in ShowSnackBarMessage1Command only separates it from the
     * other snackbar commands that share the showSnackBarMessage tag.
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
     * Holds the list so apply can re-run showSubscriptions on a view that attaches after the
     * original call.
     */
    inner class ShowSubscriptionsCommand(val subscriptions: List<MyListItem>) :
        ViewCommand<SubscriptionsOwnedView>("showSubscriptions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showSubscriptions(subscriptions)
        }
    }

    /**
     * Replays the latest button visibility to a newly attached view.
     */
    inner class ShowReloadPurchaseInfoButtonCommand(val show: Boolean) :
        ViewCommand<SubscriptionsOwnedView>("showReloadPurchaseInfoButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showReloadPurchaseInfoButton(show)
        }
    }

    /**
     * Replays the latest progress state to a newly attached view.
     */
    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<SubscriptionsOwnedView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * All three showMessage commands share one tag. The separate classes keep each overload's
     * arguments so that apply calls the matching overload.
     */
    inner class ShowMessageCommand(val message: String, val messageType: Int) :
        ViewCommand<SubscriptionsOwnedView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showMessage(message, messageType)
        }
    }

    inner class ShowMessage1Command(val messageResId: Int) :
        ViewCommand<SubscriptionsOwnedView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showMessage(messageResId)
        }
    }

    /**
     * Array<out Any> is the vararg array exactly as received, which apply spreads again into
     * separate arguments.
     */
    inner class ShowMessage2Command(val messageResId: Int, val formatArgs: Array<out Any>) :
        ViewCommand<SubscriptionsOwnedView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showMessage(messageResId, *formatArgs)
        }
    }

    /**
     * Resource-id snackbar command; queued until one delivery, then removed by its strategy.
     */
    inner class ShowSnackBarMessageCommand(
        val messageResId: Int,
        val actionResId: Int,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SubscriptionsOwnedView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showSnackBarMessage(
                messageResId,
                actionResId,
                duration,
                action
            )
        }
    }

    inner class ShowSnackBarMessage1Command(
        val message: String,
        val actionName: String,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SubscriptionsOwnedView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
            mvpView.showSnackBarMessage(
                message,
                actionName,
                duration,
                action
            )
        }
    }

    /**
     * Keeps formatArgs as a plain array, matching the overload that takes Array<Any> rather than a
     * vararg.
     */
    inner class ShowSnackBarMessage2Command(
        val messageResId: Int,
        val actionResId: Int,
        val formatArgs: Array<Any>,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SubscriptionsOwnedView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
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
     * Carries extraBottomMargin so the replay reaches the five-argument overload with the margin
     * intact.
     */
    inner class ShowSnackBarMessage3Command(
        val messageResId: Int,
        val actionResId: Int,
        val duration: Int,
        val extraBottomMargin: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SubscriptionsOwnedView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SubscriptionsOwnedView) {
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

/*
 * Turns calls on the notification settings interface into command objects and passes them to every
 * attached view, so a view that attaches later still gets the state it missed. Each override wraps
 * its arguments in an inner command and gives it to viewCommands.beforeApply so the strategy can
 * queue it. It returns early when no view is attached; otherwise it calls each view directly and
 * then lets afterApply settle the queue. AddToEndSingleStrategy commands keep only their latest
 * value for replay, while OneExecutionStateStrategy commands are dropped after one delivery.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `NotificationSettingsView$$State` : MvpViewState<NotificationSettingsView>(),
    NotificationSettingsView {
    /**
     * Holds the switch value so apply can replay it. Under AddToEndSingleStrategy, a newer command
     * of this kind replaces the older one in the queue.
     */
    inner class SetNewArticlesNotificationsEnabledCommand(
        val enabled: Boolean,
    ) : ViewCommand<NotificationSettingsView>(
        "setNewArticlesNotificationsEnabled",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.setNewArticlesNotificationsEnabled(enabled)
        }
    }

    /**
     * Example: calling with true and then false while no view is attached leaves only the false
     * command queued, so a view attaching afterwards sees just false.
     */
    override fun setNewArticlesNotificationsEnabled(enabled: Boolean) {
        val command = SetNewArticlesNotificationsEnabledCommand(enabled)
        // Queuing happens before the view check so the value is not lost while the screen is
        // detached.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-time command stays queued and runs when a view
        // next attaches.
        if (hasNotView()) return

        for (view in views) {
            view.setNewArticlesNotificationsEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy so the permission request reaches a view once and is not
     * repeated when the view is attached again.
     */
    inner class RequestNotificationPermissionCommand : ViewCommand<NotificationSettingsView>(
        "requestNotificationPermission",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.requestNotificationPermission()
        }
    }

    override fun requestNotificationPermission() {
        val command = RequestNotificationPermissionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.requestNotificationPermission()
        }

        // For a one-time command this removes it from the queue, because the views in the loop
        // above have already received it.
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(
        val text: String,
        val duration: Int,
    ) : ViewCommand<NotificationSettingsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.showMessage(text, duration)
        }
    }

    override fun showMessage(
        text: String,
        duration: Int,
    ) {
        val command = ShowMessageCommand(text, duration)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(text, duration)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries only a message id. apply calls the one-argument showMessage overload, even though
     * the tag is the same as the text variant's.
     */
    inner class ShowMessage1Command(
        val messageId: Int,
    ) : ViewCommand<NotificationSettingsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.showMessage(messageId)
        }
    }

    override fun showMessage(messageId: Int) {
        val command = ShowMessage1Command(messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(messageId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores args as an array, and apply spreads it back into the vararg call. For example,
     * messageId 5 with args "a" and 2 is replayed as showMessage(5, "a", 2).
     */
    inner class ShowMessage2Command(
        val messageId: Int,
        val args: Array<out Any>,
    ) : ViewCommand<NotificationSettingsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.showMessage(messageId, *args)
        }
    }

    override fun showMessage(
        messageId: Int,
        vararg args: Any,
    ) {
        // Hands the vararg array itself to the command; the loop below spreads it again for each
        // view.
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(messageId, *args)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The action lambda is stored with the command and passed to the view unchanged, so whatever
     * it captures stays referenced while the command is queued.
     */
    inner class ShowSnackBarMessageCommand(
        val messageId: Int,
        val actionId: Int,
        val duration: Int,
        val action: () -> Unit,
    ) : ViewCommand<NotificationSettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.showSnackBarMessage(messageId, actionId, duration, action)
        }
    }

    override fun showSnackBarMessage(
        messageId: Int,
        actionId: Int,
        duration: Int,
        action: () -> Unit,
    ) {
        val command = ShowSnackBarMessageCommand(messageId, actionId, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, duration, action)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage1Command(
        val message: String,
        val actionText: String,
        val duration: Int,
        val action: () -> Unit,
    ) : ViewCommand<NotificationSettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }
    }

    override fun showSnackBarMessage(
        message: String,
        actionText: String,
        duration: Int,
        action: () -> Unit,
    ) {
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(message, actionText, duration, action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * formatArgs is a plain Array parameter, not a vararg, so both apply and the loop pass it as
     * one argument without spreading.
     */
    inner class ShowSnackBarMessage2Command(
        val messageId: Int,
        val actionId: Int,
        val formatArgs: Array<Any>,
        val duration: Int,
        val action: () -> Unit,
    ) : ViewCommand<NotificationSettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.showSnackBarMessage(messageId, actionId, formatArgs, duration, action)
        }
    }

    override fun showSnackBarMessage(
        messageId: Int,
        actionId: Int,
        formatArgs: Array<Any>,
        duration: Int,
        action: () -> Unit,
    ) {
        val command = ShowSnackBarMessage2Command(messageId, actionId, formatArgs, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, formatArgs, duration, action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * anchorId sits between duration and the action, matching the five-argument overload that has
     * no format arguments.
     */
    inner class ShowSnackBarMessage3Command(
        val messageId: Int,
        val actionId: Int,
        val duration: Int,
        val anchorId: Int,
        val action: () -> Unit,
    ) : ViewCommand<NotificationSettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: NotificationSettingsView) {
            mvpView.showSnackBarMessage(messageId, actionId, duration, anchorId, action)
        }
    }

    override fun showSnackBarMessage(
        messageId: Int,
        actionId: Int,
        duration: Int,
        anchorId: Int,
        action: () -> Unit,
    ) {
        val command = ShowSnackBarMessage3Command(messageId, actionId, duration, anchorId, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, duration, anchorId, action)
        }

        viewCommands.afterApply(command)
    }
}

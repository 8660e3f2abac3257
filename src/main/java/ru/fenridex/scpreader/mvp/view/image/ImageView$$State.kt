/*
 * Buffers and fans out every message and snackbar request a presenter sends to its image screen.
 * Each overload of showMessage and showSnackBarMessage wraps its arguments in a matching inner
 * command and hands it to the inherited viewCommands queue. It then calls the same overload on
 * each attached view and tells the queue the command ran. When no view is attached the method
 * returns right after queuing, so the command waits until a view attaches and Moxy replays it
 * through apply. Calls must reach beforeApply before the attach check, or a request made while
 * detached would be lost.
 */
package ru.fenridex.scpreader.mvp.view.image

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for [ImageView]: forwards each call to the attached views
 * and records it as a one-shot command.
 */
class `ImageView$$State` : MvpViewState<ImageView>(), ImageView {

    /**
     * Holds the plain-text message and its duration so the request can be replayed later through
     * apply with the same arguments.
     */
    inner class ShowMessageCommand(
        val text: String,
        val duration: Int
    ) : ViewCommand<ImageView>("showMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: ImageView) {
            mvpView.showMessage(text, duration)
        }
    }

    /**
     * Overload for a ready-made string; the duration value is passed through unchanged.
     */
    override fun showMessage(text: String, duration: Int) {
        val command = ShowMessageCommand(text, duration)
        // OneExecutionStateStrategy appends the command to the queue here, whether or not any view
        // is attached.
        viewCommands.beforeApply(command)
        // With no views attached the method stops here and leaves the command queued; afterApply
        // is skipped, so the request survives until a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(text, duration)
        }
        // Only reached after delivery; the strategy removes the command again so a later attach
        // does not replay it.
        viewCommands.afterApply(command)
    }

    /**
     * All three message overloads use the tag "showMessage", but this strategy does not match
     * commands by tag, so each call stays a separate queue entry.
     */
    inner class ShowMessage1Command(
        @StringRes val messageRes: Int
    ) : ViewCommand<ImageView>("showMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: ImageView) {
            mvpView.showMessage(messageRes)
        }
    }

    override fun showMessage(@StringRes messageRes: Int) {
        val command = ShowMessage1Command(messageRes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(messageRes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the vararg values as an array so apply can spread them back; for example messageRes
     * with formatArgs [3, "x"] is replayed as showMessage(messageRes, 3, "x").
     */
    inner class ShowMessage2Command(
        @StringRes val messageRes: Int,
        val formatArgs: Array<out Any>
    ) : ViewCommand<ImageView>("showMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: ImageView) {
            mvpView.showMessage(messageRes, *formatArgs)
        }
    }

    override fun showMessage(@StringRes messageRes: Int, vararg formatArgs: Any) {
        val command = ShowMessage2Command(messageRes, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(messageRes, *formatArgs)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Snackbar commands also keep the action lambda, so anything it captures stays reachable while
     * the command waits in the queue.
     */
    inner class ShowSnackBarMessageCommand(
        @StringRes val messageRes: Int,
        @StringRes val actionRes: Int,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<ImageView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: ImageView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, duration, action)
        }
    }

    override fun showSnackBarMessage(
        @StringRes messageRes: Int,
        @StringRes actionRes: Int,
        duration: Int,
        action: () -> Unit
    ) {
        val command = ShowSnackBarMessageCommand(messageRes, actionRes, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(messageRes, actionRes, duration, action)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage1Command(
        val message: String,
        val actionText: String,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<ImageView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: ImageView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }
    }

    override fun showSnackBarMessage(
        message: String,
        actionText: String,
        duration: Int,
        action: () -> Unit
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
     * Unlike ShowMessage2Command, this takes formatArgs as a plain Array<Any>, matching the view
     * method's non-vararg parameter, and passes it on without spreading.
     */
    inner class ShowSnackBarMessage2Command(
        @StringRes val messageRes: Int,
        @StringRes val actionRes: Int,
        val formatArgs: Array<Any>,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<ImageView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: ImageView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, formatArgs, duration, action)
        }
    }

    override fun showSnackBarMessage(
        @StringRes messageRes: Int,
        @StringRes actionRes: Int,
        formatArgs: Array<Any>,
        duration: Int,
        action: () -> Unit
    ) {
        val command = ShowSnackBarMessage2Command(
            messageRes, actionRes, formatArgs, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(
                messageRes, actionRes, formatArgs, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The extra iconRes is a drawable resource id, handed to the view together with the string
     * resources.
     */
    inner class ShowSnackBarMessage3Command(
        @StringRes val messageRes: Int,
        @StringRes val actionRes: Int,
        @DrawableRes val iconRes: Int,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<ImageView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: ImageView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, iconRes, duration, action)
        }
    }

    override fun showSnackBarMessage(
        @StringRes messageRes: Int,
        @StringRes actionRes: Int,
        @DrawableRes iconRes: Int,
        duration: Int,
        action: () -> Unit
    ) {
        val command = ShowSnackBarMessage3Command(
            messageRes, actionRes, iconRes, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(
                messageRes, actionRes, iconRes, duration, action)
        }
        viewCommands.afterApply(command)
    }

}

/*
 * Queues and delivers the message and snackbar requests a presenter issues to the intro screen.
 * For each overload the call creates an inner command holding the arguments and registers it with
 * the inherited viewCommands queue. It then forwards the call to every attached view and finally
 * marks the command done. A call made while no view is attached ends right after registration, so
 * the command stays queued and Moxy runs its apply once a view attaches. Keeping beforeApply ahead
 * of hasNotView is what makes those early calls survive.
 */
package ru.fenridex.scpreader.mvp.view.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state for [IntroView]: forwards each call to the attached views
 * and records it as a one-shot command.
 */
class `IntroView$$State` : MvpViewState<IntroView>(), IntroView {

    /**
     * Captures text and duration so a deferred request reaches the view with the values given at
     * call time.
     */
    inner class ShowMessageCommand(
        val text: String,
        val duration: Int
    ) : ViewCommand<IntroView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IntroView) {
            mvpView.showMessage(text, duration)
        }
    }

    override fun showMessage(text: String, duration: Int) {
        val command = ShowMessageCommand(text, duration)
        // Under OneExecutionStateStrategy this appends the command to the queue even when the
        // screen is detached.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply on purpose, because the command must remain queued for
        // the next attached view.
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(text, duration)
        }
        // Removes the command from the queue after every attached view has handled it, so a later
        // attach does not show the message twice.
        viewCommands.afterApply(command)
    }

    inner class ShowMessage1Command(
        @StringRes val messageRes: Int
    ) : ViewCommand<IntroView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IntroView) {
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
     * Stores the vararg parameter as Array<out Any>, and apply spreads it again; a call with args
     * (5, "a") replays as showMessage(messageRes, 5, "a").
     */
    inner class ShowMessage2Command(
        @StringRes val messageRes: Int,
        val formatArgs: Array<out Any>
    ) : ViewCommand<IntroView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IntroView) {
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
     * All four snackbar commands share the tag "showSnackBarMessage", but this strategy ignores
     * tags, so two calls in a row give two queue entries.
     */
    inner class ShowSnackBarMessageCommand(
        @StringRes val messageRes: Int,
        @StringRes val actionRes: Int,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<IntroView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: IntroView) {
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

    /**
     * String variant: message and actionText go to the view as given, with no resource lookup in
     * this class.
     */
    inner class ShowSnackBarMessage1Command(
        val message: String,
        val actionText: String,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<IntroView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: IntroView) {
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
     * Here formatArgs is a regular Array<Any> parameter, not vararg, so it is forwarded as one
     * argument rather than spread.
     */
    inner class ShowSnackBarMessage2Command(
        @StringRes val messageRes: Int,
        @StringRes val actionRes: Int,
        val formatArgs: Array<Any>,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<IntroView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: IntroView) {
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
     * Carries a drawable resource id for the icon alongside the string resources and the action
     * callback.
     */
    inner class ShowSnackBarMessage3Command(
        @StringRes val messageRes: Int,
        @StringRes val actionRes: Int,
        @DrawableRes val iconRes: Int,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<IntroView>("showSnackBarMessage", OneExecutionStateStrategy::class.java)
    {
        override fun apply(mvpView: IntroView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, iconRes, duration, action)
        }
    }

    /**
     * The command holds the action lambda until it runs, so whatever the lambda captures is kept
     * alive while the screen is detached.
     */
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

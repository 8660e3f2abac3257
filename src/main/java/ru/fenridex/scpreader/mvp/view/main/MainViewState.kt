/*
 * Records and forwards every MainView call in Moxy style. Each method wraps its arguments in a
 * command and lets viewCommands apply the command's strategy. It then calls every attached view
 * directly. With no view attached the method returns early, so the command stays queued and Moxy
 * replays it to the next view that attaches. afterApply runs only after a real dispatch, and for
 * one-execution commands that is the step that drops them from the queue.
 */
package ru.fenridex.scpreader.mvp.view.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this object instead of the views, so it both keeps the command queue and
 * forwards to whatever is in views.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun showPrivacyPolicyDialog() {
        val commandShowPrivacyPolicyDialog = ShowPrivacyPolicyDialogCommand()
        // beforeApply must run before the view check, so the command is recorded even when nothing
        // is attached; a one-execution command is appended to the end of the queue.
        viewCommands.beforeApply(commandShowPrivacyPolicyDialog)

        // Skipping afterApply here keeps the dialog command queued, so the next attached view
        // shows it once.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPrivacyPolicyDialog()
        }

        // Drops the one-execution command now that the views have run it, so a view attaching
        // later does not show the dialog again.
        viewCommands.afterApply(commandShowPrivacyPolicyDialog)
    }

    /**
     * Example: calls with 3 and then 5 while no view is attached leave only the 5 command queued,
     * because the add-to-end-single strategy removes the earlier command of the same class; the
     * view that attaches sees 5 only.
     */
    override fun showUnreadNewsCount(unreadCount: Int) {
        val command = ShowUnreadNewsCountCommand(unreadCount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUnreadNewsCount(unreadCount)
        }

        // For this strategy the command stays queued after dispatch, so a view that attaches later
        // still receives the latest count.
        viewCommands.afterApply(command)
    }


    /**
     * This method and the overloads below implement BaseMvpView members, and each is queued
     * one-execution: messages raised with no view attached are all replayed in order on the next
     * attach, then dropped.
     */
    override fun showMessage(text: String, type: Int) {
        val command = ShowMessageCommand(text, type)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(text, type)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(textId: Int) {
        val command = ShowMessage1Command(textId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(textId)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(textId: Int, vararg args: Any) {
        val command = ShowMessage2Command(textId, *args)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(textId, *args)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The queued command holds the action lambda until it runs, so whatever the lambda captures
     * stays reachable while no view is attached.
     */
    override fun showSnackBarMessage(textId: Int, actionTextId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(textId, actionTextId, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackBarMessage(textId, actionTextId, duration, action)
        }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(text: String, actionText: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(text, actionText, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackBarMessage(text, actionText, duration, action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * args is an array held by reference in the command, so changing it before a queued command
     * replays changes what the view receives.
     */
    override fun showSnackBarMessage(textId: Int, actionTextId: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(textId, actionTextId, args, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackBarMessage(textId, actionTextId, args, duration, action)
        }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(textId: Int, actionTextId: Int, duration: Int, gravity: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(textId, actionTextId, duration, gravity, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackBarMessage(textId, actionTextId, duration, gravity, action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command classes are inner, so each one also holds a reference to this state object.
     */
    inner class ShowPrivacyPolicyDialogCommand : ViewCommand<MainView>(
            "showPrivacyPolicyDialog",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showPrivacyPolicyDialog()
        }
    }

    inner class ShowUnreadNewsCountCommand(val unreadCount: Int) : ViewCommand<MainView>(
            "showUnreadNewsCount",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showUnreadNewsCount(unreadCount)
        }
    }


    inner class ShowMessageCommand(val text: String, val type: Int) : ViewCommand<MainView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showMessage(text, type)
        }
    }

    /**
     * The three message commands share the tag showMessage; each overload has its own class, so
     * apply calls the matching overload.
     */
    inner class ShowMessage1Command(val textId: Int) : ViewCommand<MainView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showMessage(textId)
        }
    }

    /**
     * Inside the class the vararg property is an Array, so apply has to spread it back with * to
     * reach the vararg overload.
     */
    inner class ShowMessage2Command(val textId: Int, vararg val args: Any) : ViewCommand<MainView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showMessage(textId, *args)
        }
    }

    inner class ShowSnackBarMessageCommand(val textId: Int, val actionTextId: Int, val duration: Int, val action: () -> Unit) : ViewCommand<MainView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showSnackBarMessage(textId, actionTextId, duration, action)
        }
    }

    inner class ShowSnackBarMessage1Command(val text: String, val actionText: String, val duration: Int, val action: () -> Unit) : ViewCommand<MainView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showSnackBarMessage(text, actionText, duration, action)
        }
    }

    inner class ShowSnackBarMessage2Command(val textId: Int, val actionTextId: Int, val args: Array<Any>, val duration: Int, val action: () -> Unit) : ViewCommand<MainView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showSnackBarMessage(textId, actionTextId, args, duration, action)
        }
    }

    inner class ShowSnackBarMessage3Command(val textId: Int, val actionTextId: Int, val duration: Int, val gravity: Int, val action: () -> Unit) : ViewCommand<MainView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainView) {
            mvpView.showSnackBarMessage(textId, actionTextId, duration, gravity, action)
        }
    }
}

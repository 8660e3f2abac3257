/*
 * Records calls on the settings interface as commands, delivers them to all attached views, and
 * replays queued ones to any view that attaches later. The language commands come from
 * SettingsView, and the message and snack bar commands follow the same pattern for the inherited
 * methods. Every override builds its command and passes it to viewCommands.beforeApply, then stops
 * if hasNotView reports no view. Otherwise it calls each view in turn and ends with afterApply.
 * The strategy class named in each command decides whether it is kept for replay or discarded
 * after running once.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.fenridex.scpreader.ScpConstants

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    /**
     * Under AddToEndSingleStrategy only the newest language command stays queued, so a recreated
     * view shows the last language set rather than every earlier one.
     */
    inner class ShowLanguageCommand(
        val language: ScpConstants.Language,
    ) : ViewCommand<SettingsView>(
        "showLanguage",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showLanguage(language)
        }
    }

    override fun showLanguage(language: ScpConstants.Language) {
        // Example: showLanguage(A) followed by showLanguage(B) leaves only the B command queued,
        // so a view that attaches afterwards is restored with B.
        val command = ShowLanguageCommand(language)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays in the queue and afterApply is not reached; the
        // replay on attach delivers it.
        if (hasNotView()) return

        for (view in views) {
            view.showLanguage(language)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds both the offered list and the current choice. OneExecutionStateStrategy means the
     * chooser opens once and does not open again when the view is recreated.
     */
    inner class ShowLanguageChooserCommand(
        val langs: List<ScpConstants.Language>,
        val lang: ScpConstants.Language,
    ) : ViewCommand<SettingsView>(
        "showLanguageChooser",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showLanguageChooser(langs, lang)
        }
    }

    override fun showLanguageChooser(
        langs: List<ScpConstants.Language>,
        lang: ScpConstants.Language,
    ) {
        // langs and lang go into the command as passed; nothing here filters or checks the list,
        // so an empty list reaches the view unchanged.
        val command = ShowLanguageChooserCommand(langs, lang)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLanguageChooser(langs, lang)
        }

        // Drops the one-time chooser command from the queue once the views above have shown it.
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(
        val text: String,
        val duration: Int,
    ) : ViewCommand<SettingsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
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
     * Several command classes use the tag "showMessage"; apply on this one calls the overload that
     * takes only an id.
     */
    inner class ShowMessage1Command(
        val messageId: Int,
    ) : ViewCommand<SettingsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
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
     * apply spreads args back out, so id 7 with args [x] reaches the view as showMessage(7, x),
     * the same call the direct loop below makes.
     */
    inner class ShowMessage2Command(
        val messageId: Int,
        val args: Array<out Any>,
    ) : ViewCommand<SettingsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showMessage(messageId, *args)
        }
    }

    override fun showMessage(
        messageId: Int,
        vararg args: Any,
    ) {
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(messageId, *args)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The captured action goes to the view as is, and it stays reachable while this command waits
     * in the queue for a view.
     */
    inner class ShowSnackBarMessageCommand(
        val messageId: Int,
        val actionId: Int,
        val duration: Int,
        val action: () -> Unit,
    ) : ViewCommand<SettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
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
    ) : ViewCommand<SettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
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
     * formatArgs travels as a single array argument and is not spread, unlike the args of
     * ShowMessage2Command.
     */
    inner class ShowSnackBarMessage2Command(
        val messageId: Int,
        val actionId: Int,
        val formatArgs: Array<Any>,
        val duration: Int,
        val action: () -> Unit,
    ) : ViewCommand<SettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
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
     * Matches the overload that takes an anchor id after the duration. The argument order in apply
     * must mirror the view method, or values would land in the wrong parameters.
     */
    inner class ShowSnackBarMessage3Command(
        val messageId: Int,
        val actionId: Int,
        val duration: Int,
        val anchorId: Int,
        val action: () -> Unit,
    ) : ViewCommand<SettingsView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(mvpView: SettingsView) {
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

        // Finishes the one-time snack bar command so it is not shown again when a view attaches
        // again.
        viewCommands.afterApply(command)
    }
}

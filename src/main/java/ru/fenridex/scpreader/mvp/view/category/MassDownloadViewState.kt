/*
 * Implements MassDownloadView as a Moxy view state that sits between the presenter and every
 * attached view. Each interface call is wrapped in its own ViewCommand class holding the arguments
 * and a strategy class. beforeApply hands the command to that strategy's queue, the call is
 * forwarded to all attached views, and afterApply lets the strategy drop it. With no view attached
 * the method returns after queueing, so the command stays stored and its apply replays the call on
 * the next view that attaches. The inherited showMessage and showSnackBarMessage overloads are all
 * one-shot.
 */
package ru.fenridex.scpreader.mvp.view.category

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel

/**
 * Is both the MvpViewState base, which owns the command queue and the set of attached views, and
 * the interface it stands in for, so the presenter calls these methods in place of a real view.
 */
class `MassDownloadView$$State` : MvpViewState<MassDownloadView>(), MassDownloadView {
    override fun showLanguage(language: ScpConstants.Language) {
        val command = ShowLanguageCommand(language)
        // Queueing comes before the attached-view check, so the call is recorded even when no view
        // is present. For example, showDownloadLimit(5) then showDownloadLimit(10) with nothing
        // attached leaves only the 10 command, because AddToEndSingleStrategy removes the earlier
        // command of the same class, and the next attached view receives 10.
        viewCommands.beforeApply(command)

        // The early return keeps the command queued and skips afterApply, so even a one-shot
        // command survives until a view attaches and the state replays it.
        if (hasNotView()) {
            return
        }

        // Calls each attached view directly rather than going through command.apply; here the
        // command object only serves the queue bookkeeping.
        for (view in views) {
            view.showLanguage(language)
        }

        // For AddToEndSingleStrategy this leaves the command queued for later attaches; for
        // OneExecutionStateStrategy it removes it, so it is not delivered again.
        viewCommands.afterApply(command)
    }

    /**
     * The queue uses the strategy class passed here, not the annotation on MassDownloadView, so
     * the two are kept equal; with AddToEndSingleStrategy only the newest language is kept.
     */
    inner class ShowLanguageCommand internal constructor(language: ScpConstants.Language) :
        ViewCommand<MassDownloadView>("showLanguage", AddToEndSingleStrategy::class.java) {
        val language: ScpConstants.Language = language

        /**
         * Used when the stored command is replayed; it repeats the call with the value captured at
         * construction.
         */
        override fun apply(mvpView: MassDownloadView) {
            mvpView.showLanguage(language)
        }
    }

    /**
     * Language chooser calls are one-shot. Two calls made while no view is attached are both
     * queued, since OneExecutionStateStrategy does not deduplicate, and each runs once on the next
     * attach.
     */
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) {
        val command = ShowLanguageChooserCommand(langs, lang)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLanguageChooser(langs, lang)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowLanguageChooserCommand internal constructor(
        langs: List<ScpConstants.Language>,
        lang: ScpConstants.Language
    ) : ViewCommand<MassDownloadView>("showLanguageChooser", OneExecutionStateStrategy::class.java) {
        val langs: List<ScpConstants.Language> = langs
        val lang: ScpConstants.Language = lang

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showLanguageChooser(langs, lang)
        }
    }

    /**
     * Together with the categories, progress, reload and button commands below, this is screen
     * state. Each keeps only its newest value, so a view that attaches again is restored to the
     * last values the presenter sent.
     */
    override fun showDownloadLimit(downloadLimit: Int) {
        val command = ShowDownloadLimitCommand(downloadLimit)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDownloadLimit(downloadLimit)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowDownloadLimitCommand internal constructor(downloadLimit: Int) :
        ViewCommand<MassDownloadView>("showDownloadLimit", AddToEndSingleStrategy::class.java) {
        val downloadLimit: Int = downloadLimit

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showDownloadLimit(downloadLimit)
        }
    }

    override fun showDownloadCategories(data: List<CategoryToDownloadViewModel>) {
        val command = ShowDownloadCategoriesCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDownloadCategories(data)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowDownloadCategoriesCommand internal constructor(data: List<CategoryToDownloadViewModel>) :
        ViewCommand<MassDownloadView>("showDownloadCategories", AddToEndSingleStrategy::class.java) {
        /**
         * The list reference is kept, not copied. It is replayed to any view attaching later until
         * a newer category list replaces this command.
         */
        val data: List<CategoryToDownloadViewModel> = data

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showDownloadCategories(data)
        }
    }

    /**
     * Each Boolean toggle has its own command class because AddToEndSingleStrategy replaces by
     * command class. A shared class would let showProgressBar(false) evict a pending
     * showReloadButton(true).
     */
    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgressBar(show)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressBarCommand internal constructor(show: Boolean) :
        ViewCommand<MassDownloadView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        val show: Boolean = show

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showProgressBar(show)
        }
    }

    override fun showReloadButton(show: Boolean) {
        val command = ShowReloadButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showReloadButton(show)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowReloadButtonCommand internal constructor(show: Boolean) :
        ViewCommand<MassDownloadView>("showReloadButton", AddToEndSingleStrategy::class.java) {
        val show: Boolean = show

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showReloadButton(show)
        }
    }

    override fun enableDownloadButton(enable: Boolean) {
        val command = EnableDownloadButtonCommand(enable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.enableDownloadButton(enable)
        }

        viewCommands.afterApply(command)
    }

    inner class EnableDownloadButtonCommand internal constructor(enable: Boolean) :
        ViewCommand<MassDownloadView>("enableDownloadButton", AddToEndSingleStrategy::class.java) {
        val enable: Boolean = enable

        override fun apply(mvpView: MassDownloadView) {
            mvpView.enableDownloadButton(enable)
        }
    }

    override fun showDownloadLimitHelp() {
        val command = ShowDownloadLimitHelpCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDownloadLimitHelp()
        }

        viewCommands.afterApply(command)
    }

    /**
     * There are no arguments to store; the command only records that the help should be shown
     * once.
     */
    inner class ShowDownloadLimitHelpCommand internal constructor() :
        ViewCommand<MassDownloadView>("showDownloadLimitHelp", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MassDownloadView) {
            mvpView.showDownloadLimitHelp()
        }
    }

    override fun showLoginDialog() {
        val command = ShowLoginDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoginDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowLoginDialogCommand internal constructor() :
        ViewCommand<MassDownloadView>("showLoginDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MassDownloadView) {
            mvpView.showLoginDialog()
        }
    }

    override fun showIncreaseDownloadLimitButton(show: Boolean) {
        val command = ShowIncreaseDownloadLimitButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showIncreaseDownloadLimitButton(show)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowIncreaseDownloadLimitButtonCommand internal constructor(show: Boolean) :
        ViewCommand<MassDownloadView>(
            "showIncreaseDownloadLimitButton",
            AddToEndSingleStrategy::class.java
        ) {
        val show: Boolean = show

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showIncreaseDownloadLimitButton(show)
        }
    }

    /**
     * Messages are one-shot. Text queued while no view is attached appears once on the next attach
     * and is not repeated when views attach after that.
     */
    override fun showMessage(text: String, duration: Int) {
        val command = ShowMessageCommand(text, duration)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(text, duration)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand internal constructor(text: String, duration: Int) :
        ViewCommand<MassDownloadView>("showMessage", OneExecutionStateStrategy::class.java) {
        val text: String = text
        val duration: Int = duration

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showMessage(text, duration)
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

    /**
     * The numeric suffix tells the overloads apart. All three message commands share the tag
     * showMessage but are distinct classes.
     */
    inner class ShowMessage1Command internal constructor(messageRes: Int) :
        ViewCommand<MassDownloadView>("showMessage", OneExecutionStateStrategy::class.java) {
        val messageRes: Int = messageRes

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showMessage(messageRes)
        }
    }

    override fun showMessage(messageRes: Int, vararg args: Any) {
        // The vararg arrives as an array and is stored that way. apply spreads it again with * so
        // the view receives the same values as separate arguments.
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

    inner class ShowMessage2Command internal constructor(messageRes: Int, args: Array<out Any>) :
        ViewCommand<MassDownloadView>("showMessage", OneExecutionStateStrategy::class.java) {
        val messageRes: Int = messageRes
        val args: Array<out Any> = args

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showMessage(messageRes, *args)
        }
    }

    /**
     * The action lambda is stored in the command, so a queued snackbar keeps a reference to it
     * until the command runs on an attached view and is dropped.
     */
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

    inner class ShowSnackBarMessageCommand internal constructor(
        messageRes: Int,
        actionRes: Int,
        duration: Int,
        action: () -> Unit
    ) : ViewCommand<MassDownloadView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        val messageRes: Int = messageRes
        val actionRes: Int = actionRes
        val duration: Int = duration
        val action: () -> Unit = action

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, duration, action)
        }
    }

    override fun showSnackBarMessage(message: String, actionText: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackBarMessage(message, actionText, duration, action)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage1Command internal constructor(
        message: String,
        actionText: String,
        duration: Int,
        action: () -> Unit
    ) : ViewCommand<MassDownloadView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        val message: String = message
        val actionText: String = actionText
        val duration: Int = duration
        val action: () -> Unit = action

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }
    }

    /**
     * Unlike the vararg showMessage overload, args here is a plain Array<Any> parameter, so it is
     * stored and passed on without spreading.
     */
    override fun showSnackBarMessage(messageRes: Int, actionRes: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(messageRes, actionRes, args, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackBarMessage(messageRes, actionRes, args, duration, action)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage2Command internal constructor(
        messageRes: Int,
        actionRes: Int,
        args: Array<Any>,
        duration: Int,
        action: () -> Unit
    ) : ViewCommand<MassDownloadView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        val messageRes: Int = messageRes
        val actionRes: Int = actionRes
        val args: Array<Any> = args
        val duration: Int = duration
        val action: () -> Unit = action

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, args, duration, action)
        }
    }

    /**
     * Follows the same queue-then-forward flow as the other snackbar overloads; extraRes is stored
     * and forwarded unchanged.
     */
    override fun showSnackBarMessage(messageRes: Int, actionRes: Int, duration: Int, extraRes: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(messageRes, actionRes, duration, extraRes, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackBarMessage(messageRes, actionRes, duration, extraRes, action)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage3Command internal constructor(
        messageRes: Int,
        actionRes: Int,
        duration: Int,
        extraRes: Int,
        action: () -> Unit
    ) : ViewCommand<MassDownloadView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        val messageRes: Int = messageRes
        val actionRes: Int = actionRes
        val duration: Int = duration
        val extraRes: Int = extraRes
        val action: () -> Unit = action

        override fun apply(mvpView: MassDownloadView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, duration, extraRes, action)
        }
    }
}

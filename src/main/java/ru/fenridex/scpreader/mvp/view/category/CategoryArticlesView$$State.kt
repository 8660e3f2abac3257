/*
 * Records each call a presenter makes on CategoryArticlesView as a command object and forwards it
 * to whichever views are attached, so that a view attaching later can have that state replayed.
 * Every override follows the same order: it builds a command holding the arguments, lets the
 * command queue apply the command's strategy in beforeApply, returns early if no view is attached,
 * calls each attached view directly, and then calls afterApply. The inner command classes carry
 * the arguments, a tag and a strategy. AddToEndSingleStrategy keeps only the latest command with a
 * given tag for replay. OneExecutionStateStrategy drops a command once it has reached a view. Each
 * command's strategy matches the annotation on the interface method wherever one is shown.
 */
package ru.fenridex.scpreader.mvp.view.category

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper

/**
 * views (the attached views) and viewCommands (the queue that is replayed on attach) are inherited
 * from MvpViewState and shared by every method below.
 */
class `CategoryArticlesView$$State` : MvpViewState<CategoryArticlesView>(), CategoryArticlesView {
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) {
        val command = ShowLanguageChooserCommand(langs, lang)
        // beforeApply runs before the view check, so the queue is updated even when nothing is
        // attached; the command then waits there to be applied when a view attaches.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here and the queued command is its only record;
        // because afterApply is skipped, a one-shot command stays queued until a view can show it.
        if (hasNotView()) {
            return
        }

        // Attached views are called directly; command.apply is what the queue uses when it replays
        // to a view that attaches later.
        views.forEach { it.showLanguageChooser(langs, lang) }

        // afterApply lets the strategy clean up; for this one-shot command it removes the chooser
        // request, so a view that reattaches does not open the chooser again.
        viewCommands.afterApply(command)
    }

    override fun showLanguage(language: ScpConstants.Language) {
        val command = ShowLanguageCommand(language)
        // AddToEndSingleStrategy drops any earlier showLanguage command here: after calls with
        // language A and then B, only B is replayed to a new view.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLanguage(language) }

        viewCommands.afterApply(command)
    }

    override fun showHasIframeDialog() {
        val command = ShowHasIframeDialogCommand()
        // Takes no arguments, so the command only records that the dialog was requested.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showHasIframeDialog() }

        viewCommands.afterApply(command)
    }

    override fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel) {
        val command = ShowTextDeleteConfirmDialogCommand(articleToLangViewModel)
        // The view model is held by the command until it reaches a view, so a dialog requested
        // while detached still refers to the same item when shown.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showTextDeleteConfirmDialog(articleToLangViewModel) }

        viewCommands.afterApply(command)
    }

    override fun showListOptionsDialog(isOfflineModeUsedForCategory: Boolean, isOfflineModeEnabled: Boolean) {
        val command = ShowListOptionsDialogCommand(isOfflineModeUsedForCategory, isOfflineModeEnabled)
        // Both flags are captured at call time; a view attaching later sees the values from the
        // moment of the request, not current ones.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showListOptionsDialog(isOfflineModeUsedForCategory, isOfflineModeEnabled) }

        viewCommands.afterApply(command)
    }

    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        val command = ShowSwipeProgressBarCommand(showSwipeProgressBar)
        // Show and hide share one tag, so after true followed by false only the false command
        // survives and a reattached view does not show a stale spinner.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSwipeProgressBar(showSwipeProgressBar) }

        viewCommands.afterApply(command)
    }

    override fun showBottomProgress(showBottomProgress: Boolean) {
        val command = ShowBottomProgressCommand(showBottomProgress)
        // Same latest-wins rule as the swipe bar, but under its own tag, so the two progress
        // indicators are restored independently.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showBottomProgress(showBottomProgress) }

        viewCommands.afterApply(command)
    }

    override fun enableScrollListener(enableScrollListener: Boolean) {
        val command = EnableScrollListenerCommand(enableScrollListener)
        // A reattached view gets the listener state from the most recent call only.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.enableScrollListener(enableScrollListener) }

        viewCommands.afterApply(command)
    }

    override fun enableSwipeProgressBar(enable: Boolean) {
        val command = EnableSwipeProgressBarCommand(enable)
        // Separate tag from showSwipeProgressBar: whether swiping is allowed and whether the
        // spinner is visible are restored independently.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.enableSwipeProgressBar(enable) }

        viewCommands.afterApply(command)
    }

    override fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>) {
        val command = ShowArticlesCommand(articleToLangs)
        // The whole list is kept and a later call replaces it in the queue, so each call must pass
        // the complete list to display rather than only new items.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showArticles(articleToLangs) }

        viewCommands.afterApply(command)
    }

    override fun showCategoryTitle(title: String) {
        val command = ShowCategoryTitleCommand(title)
        // Only the latest title is replayed to a newly attached view.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showCategoryTitle(title) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String, flags: Int) {
        val command = ShowMessageCommand(message, flags)
        // A message sent while no view is attached waits in the queue and is shown once, to the
        // first view that attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showMessage(message, flags) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(messageId: Int) {
        // The three showMessage overloads share the tag showMessage but use distinct command
        // classes, told apart by a numeric suffix.
        val command = ShowMessage1Command(messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showMessage(messageId) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(messageId: Int, vararg args: Any) {
        // The vararg arrives as an array and is stored in the command; it is spread again on each
        // delivery, both here and on replay.
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showMessage(messageId, *args) }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, duration: Int, action: () -> Unit) {
        // The action lambda is stored in the command, so a snackbar deferred until a view attaches
        // still runs the lambda captured at call time.
        val command = ShowSnackBarMessageCommand(messageId, actionId, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackBarMessage(messageId, actionId, duration, action) }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(message: String, actionText: String, duration: Int, action: () -> Unit) {
        // Text variant of the snackbar; message and action label are stored as already-resolved
        // strings rather than ids.
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackBarMessage(message, actionText, duration, action) }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
        // Here args is a plain array parameter and is passed on without spreading, unlike the
        // showMessage vararg overload.
        val command = ShowSnackBarMessage2Command(messageId, actionId, args, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackBarMessage(messageId, actionId, args, duration, action) }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, duration: Int, flags: Int, action: () -> Unit) {
        // Same as the id variant with an extra flags value, which is carried through unchanged.
        val command = ShowSnackBarMessage3Command(messageId, actionId, duration, flags, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackBarMessage(messageId, actionId, duration, flags, action) }

        viewCommands.afterApply(command)
    }

    /**
     * Commands are inner classes, so each one also holds a reference to this state object
     * alongside its arguments; the string passed to ViewCommand is the tag the strategies compare.
     */
    inner class ShowLanguageChooserCommand(val langs: List<ScpConstants.Language>, val lang: ScpConstants.Language)
        : ViewCommand<CategoryArticlesView>("showLanguageChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showLanguageChooser(langs, lang)
        }
    }

    /**
     * With AddToEndSingleStrategy, a new command under this tag replaces the queued one instead of
     * adding to it.
     */
    inner class ShowLanguageCommand(val language: ScpConstants.Language)
        : ViewCommand<CategoryArticlesView>("showLanguage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showLanguage(language)
        }
    }

    /**
     * No fields: applying it simply repeats the dialog call.
     */
    inner class ShowHasIframeDialogCommand
        : ViewCommand<CategoryArticlesView>("showHasIframeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showHasIframeDialog()
        }
    }

    /**
     * Keeps the view model reference until the command is applied once.
     */
    inner class ShowTextDeleteConfirmDialogCommand(val articleToLangViewModel: ArticleToLangViewModel)
        : ViewCommand<CategoryArticlesView>("showTextDeleteConfirmDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showTextDeleteConfirmDialog(articleToLangViewModel)
        }
    }

    /**
     * Both flags are replayed exactly as they were passed.
     */
    inner class ShowListOptionsDialogCommand(val isOfflineModeUsedForCategory: Boolean, val isOfflineModeEnabled: Boolean)
        : ViewCommand<CategoryArticlesView>("showListOptionsDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showListOptionsDialog(isOfflineModeUsedForCategory, isOfflineModeEnabled)
        }
    }

    /**
     * Replay restores the last visibility value sent.
     */
    inner class ShowSwipeProgressBarCommand(val showSwipeProgressBar: Boolean)
        : ViewCommand<CategoryArticlesView>("showSwipeProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showSwipeProgressBar(showSwipeProgressBar)
        }
    }

    /**
     * Replay restores the last bottom-progress value sent.
     */
    inner class ShowBottomProgressCommand(val showBottomProgress: Boolean)
        : ViewCommand<CategoryArticlesView>("showBottomProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showBottomProgress(showBottomProgress)
        }
    }

    /**
     * Replay restores the last listener state sent.
     */
    inner class EnableScrollListenerCommand(val enableScrollListener: Boolean)
        : ViewCommand<CategoryArticlesView>("enableScrollListener", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.enableScrollListener(enableScrollListener)
        }
    }

    /**
     * Replay restores the last enabled state sent.
     */
    inner class EnableSwipeProgressBarCommand(val enable: Boolean)
        : ViewCommand<CategoryArticlesView>("enableSwipeProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.enableSwipeProgressBar(enable)
        }
    }

    /**
     * Holds the full list passed to the last showArticles call.
     */
    inner class ShowArticlesCommand(val articleToLangs: List<ArticleToLangViewModelWrapper>)
        : ViewCommand<CategoryArticlesView>("showArticles", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showArticles(articleToLangs)
        }
    }

    /**
     * Holds the last title sent.
     */
    inner class ShowCategoryTitleCommand(val title: String)
        : ViewCommand<CategoryArticlesView>("showCategoryTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showCategoryTitle(title)
        }
    }

    /**
     * Shares the showMessage tag with ShowMessage1Command and ShowMessage2Command; under the
     * one-shot strategy each queued command is still delivered on its own.
     */
    inner class ShowMessageCommand(val message: String, val flags: Int)
        : ViewCommand<CategoryArticlesView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showMessage(message, flags)
        }
    }

    /**
     * Carries only the message id.
     */
    inner class ShowMessage1Command(val messageId: Int)
        : ViewCommand<CategoryArticlesView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showMessage(messageId)
        }
    }

    /**
     * Array<out Any> is the type a vararg Any parameter has inside the function, which lets the
     * array be stored and spread back as-is.
     */
    inner class ShowMessage2Command(val messageId: Int, val args: Array<out Any>)
        : ViewCommand<CategoryArticlesView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showMessage(messageId, *args)
        }
    }

    /**
     * All four snackbar commands share the tag showSnackBarMessage and the one-shot strategy.
     */
    inner class ShowSnackBarMessageCommand(val messageId: Int, val actionId: Int, val duration: Int, val action: () -> Unit)
        : ViewCommand<CategoryArticlesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showSnackBarMessage(messageId, actionId, duration, action)
        }
    }

    /**
     * The string variant keeps the text that was passed in.
     */
    inner class ShowSnackBarMessage1Command(val message: String, val actionText: String, val duration: Int, val action: () -> Unit)
        : ViewCommand<CategoryArticlesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }
    }

    /**
     * Here args is Array<Any>, matching the interface parameter, and is passed through whole.
     */
    inner class ShowSnackBarMessage2Command(val messageId: Int, val actionId: Int, val args: Array<Any>, val duration: Int, val action: () -> Unit)
        : ViewCommand<CategoryArticlesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showSnackBarMessage(messageId, actionId, args, duration, action)
        }
    }

    /**
     * Adds flags to the id-based snackbar arguments.
     */
    inner class ShowSnackBarMessage3Command(val messageId: Int, val actionId: Int, val duration: Int, val flags: Int, val action: () -> Unit)
        : ViewCommand<CategoryArticlesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryArticlesView) {
            mvpView.showSnackBarMessage(messageId, actionId, duration, flags, action)
        }
    }
}

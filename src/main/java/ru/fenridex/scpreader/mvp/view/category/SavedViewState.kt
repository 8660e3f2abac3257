/*
 * Records every call on the saved-articles screen as a Moxy command, so the presenter can call the
 * view whether or not one is attached. Each override wraps its arguments in an inner command and
 * lets the command queue record it through beforeApply. It then forwards the call to each attached
 * view and reports delivery through afterApply. With no view attached, the method returns early
 * and the command stays queued; Moxy applies queued commands to a view when it attaches. Each
 * command's strategy decides whether it is kept for later replays or dropped after one delivery.
 */
package ru.fenridex.scpreader.mvp.view.category

import kotlin.Unit
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper

/**
 * MvpViewState supplies the attached views and the command queue, and implementing SavedView lets
 * the presenter hold this object in place of a real view.
 */
class `SavedView$$State` : MvpViewState<SavedView>(), SavedView {
    /**
     * Keeps both arguments so the chooser can be built with the same options and selection if
     * delivery waits until a view attaches.
     */
    inner class ShowLanguageChooserCommand(
        val langs: List<ScpConstants.Language>,
        val lang: ScpConstants.Language
    ) :
        ViewCommand<SavedView>(
            "showLanguageChooser",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showLanguageChooser(langs, lang)
        }
    }

    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) {
        val command = ShowLanguageChooserCommand(langs, lang)
        // This must run before the view check, because the strategy records the command here. That
        // way a call made with no view attached is still queued.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays in the queue instead of
        // being dropped before any view has seen it.
        if (hasNotView()) return
        // Attached views get the call directly rather than through apply, so the command object is
        // used only by the queue.
        for (view in views) {
            view.showLanguageChooser(langs, lang)
        }
        // Under OneExecutionStateStrategy this removes the delivered command, so a later reattach
        // does not show the chooser again.
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new showLanguage replaces the queued one. After calls with
     * two languages, a reattaching view sees only the second.
     */
    inner class ShowLanguageCommand(
        val language: ScpConstants.Language
    ) :
        ViewCommand<SavedView>(
            "showLanguage",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showLanguage(language)
        }
    }

    override fun showLanguage(language: ScpConstants.Language) {
        val command = ShowLanguageCommand(language)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLanguage(language)
        }
        // This command stays queued after afterApply, which lets a recreated view restore the
        // current language.
        viewCommands.afterApply(command)
    }

    /**
     * Calls made while no view is attached each queue their own instance, so two such calls show
     * the dialog twice once a view attaches.
     */
    inner class ShowHasIframeDialogCommand :
        ViewCommand<SavedView>(
            "showHasIframeDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showHasIframeDialog()
        }
    }

    override fun showHasIframeDialog() {
        val command = ShowHasIframeDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showHasIframeDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the article wrapper the dialog asks about, keeping that reference until the dialog
     * reaches a view.
     */
    inner class ShowTextDeleteConfirmDialogCommand(
        val articleToLangViewModel: ArticleToLangViewModel
    ) :
        ViewCommand<SavedView>(
            "showTextDeleteConfirmDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showTextDeleteConfirmDialog(articleToLangViewModel)
        }
    }

    override fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel) {
        val command = ShowTextDeleteConfirmDialogCommand(articleToLangViewModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showTextDeleteConfirmDialog(articleToLangViewModel)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest list is kept for replay, so a reattaching view gets the list from the most
     * recent call, not every list sent before it.
     */
    inner class ShowArticlesCommand(
        val articleToLangs: List<ArticleToLangViewModelWrapper>
    ) :
        ViewCommand<SavedView>(
            "showArticles",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showArticles(articleToLangs)
        }
    }

    override fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>) {
        val command = ShowArticlesCommand(articleToLangs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showArticles(articleToLangs)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The same single-replay rule applies here. After showProgress(true) then showProgress(false),
     * a reattaching view receives only false.
     */
    inner class ShowProgressCommand(
        val show: Boolean
    ) :
        ViewCommand<SavedView>(
            "showProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showProgress(show)
        }
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowDeleteAllArticleConfirmDialogCommand :
        ViewCommand<SavedView>(
            "showDeleteAllArticleConfirmDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showDeleteAllArticleConfirmDialog()
        }
    }

    override fun showDeleteAllArticleConfirmDialog() {
        val command = ShowDeleteAllArticleConfirmDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showDeleteAllArticleConfirmDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The three showMessage overloads share the tag "showMessage" but are separate command
     * classes, with numeric suffixes keeping their names distinct. Under one-shot delivery the
     * shared tag does not merge them.
     */
    inner class ShowMessageCommand(
        val message: String,
        val duration: Int
    ) :
        ViewCommand<SavedView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showMessage(message, duration)
        }
    }

    override fun showMessage(message: String, duration: Int) {
        val command = ShowMessageCommand(message, duration)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message, duration)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowMessage1Command(
        val messageId: Int
    ) :
        ViewCommand<SavedView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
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
     * Stores the vararg arguments as an array so they outlive the call that produced them.
     */
    inner class ShowMessage2Command(
        val messageId: Int,
        val args: Array<out Any>
    ) :
        ViewCommand<SavedView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            // The spread operator passes the stored array back as varargs. A message id with two
            // format values reaches the view with both values in the same order.
            mvpView.showMessage(messageId, * args)
        }
    }

    override fun showMessage(messageId: Int, vararg args: Any) {
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(messageId, * args)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The snackbar action lambda is captured in the command, so while the command waits for a view
     * it keeps everything the lambda references reachable.
     */
    inner class ShowSnackBarMessageCommand(
        val messageId: Int,
        val actionId: Int,
        val durationId: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SavedView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showSnackBarMessage(messageId, actionId, durationId, action)
        }
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, durationId: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(messageId, actionId, durationId, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, durationId, action)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage1Command(
        val message: String,
        val actionText: String,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SavedView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }
    }

    override fun showSnackBarMessage(message: String, actionText: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(message, actionText, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike ShowMessage2Command, formatArgs is declared as a plain array parameter, so it is
     * passed through without spreading.
     */
    inner class ShowSnackBarMessage2Command(
        val messageId: Int,
        val actionId: Int,
        val formatArgs: Array<Any>,
        val duration: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SavedView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showSnackBarMessage(messageId, actionId, formatArgs, duration, action)
        }
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, formatArgs: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(messageId, actionId, formatArgs, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, formatArgs, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The four snackbar overloads differ only in their parameters, and all share the
     * "showSnackBarMessage" tag and one-shot delivery.
     */
    inner class ShowSnackBarMessage3Command(
        val messageId: Int,
        val actionId: Int,
        val durationId: Int,
        val flagId: Int,
        val action: () -> Unit
    ) :
        ViewCommand<SavedView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SavedView) {
            mvpView.showSnackBarMessage(messageId, actionId, durationId, flagId, action)
        }
    }

    /**
     * Any method added to SavedView needs a matching command class and override here, or this
     * class no longer compiles because the interface member would be left unimplemented.
     */
    override fun showSnackBarMessage(messageId: Int, actionId: Int, durationId: Int, flagId: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(messageId, actionId, durationId, flagId, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, durationId, flagId, action)
        }
        viewCommands.afterApply(command)
    }
}

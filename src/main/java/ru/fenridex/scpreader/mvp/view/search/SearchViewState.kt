/*
 * Records every SearchView call as a command object and forwards it to the attached views, so a
 * view that attaches later is brought up to date by replaying the queued commands. Each public
 * method builds its command and lets the queue apply the command's strategy. It then returns early
 * if no view is attached; otherwise it calls each attached view and lets the queue apply the
 * strategy again. Progress, scrolling, swipe, results and hint calls use AddToEndSingleStrategy,
 * which keeps only the latest of each kind. Message, snackbar and dialog calls use
 * OneExecutionStateStrategy, which delivers them once and then drops them.
 */
package ru.fenridex.scpreader.mvp.view.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper

/**
 * Acts as the SearchView that callers talk to; the inherited viewCommands queue and views set
 * persist while real views attach and detach.
 */
class `SearchView$$State` : MvpViewState<SearchView>(), SearchView {

    /**
     * Example: with no view attached, showSwipeProgressBar(true) then showSwipeProgressBar(false)
     * leave one queued command carrying false, and that is all a view receives when it attaches.
     */
    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        val command = ShowSwipeProgressBarCommand(showSwipeProgressBar)
        // This runs before the early return, so the command is queued even when no view can
        // receive it yet.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and it is replayed.
        if (hasNotView()) return

        views.forEach { it.showSwipeProgressBar(showSwipeProgressBar) }

        // For AddToEndSingleStrategy commands this leaves the queued command in place for future
        // views. For one-shot commands it removes the command, because it has already been
        // delivered.
        viewCommands.afterApply(command)
    }

    override fun showBottomProgress(showBottomProgress: Boolean) {
        val command = ShowBottomProgressCommand(showBottomProgress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showBottomProgress(showBottomProgress) }

        viewCommands.afterApply(command)
    }

    override fun enableScrollListener(enableScrollListener: Boolean) {
        val command = EnableScrollListenerCommand(enableScrollListener)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.enableScrollListener(enableScrollListener) }

        viewCommands.afterApply(command)
    }

    override fun enableSwipeProgressBar(enable: Boolean) {
        val command = EnableSwipeProgressBarCommand(enable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.enableSwipeProgressBar(enable) }

        viewCommands.afterApply(command)
    }

    /**
     * The queue keeps only the last ShowArticlesCommand, so an attaching view receives just the
     * list from the latest call.
     */
    override fun showArticles(articleToLangs: List<ArticleToLangViewModelWrapper>) {
        val command = ShowArticlesCommand(articleToLangs)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showArticles(articleToLangs) }

        viewCommands.afterApply(command)
    }

    override fun showMinQueryMessage(show: Boolean) {
        val command = ShowMinQueryMessageCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMinQueryMessage(show) }

        viewCommands.afterApply(command)
    }

    /**
     * The three showMessage overloads come from the inherited contracts and are one-shot. Each is
     * delivered at once if a view is attached; otherwise it is held until one attaches and is
     * dropped after delivery.
     */
    override fun showMessage(message: String, @StringRes messageRes: Int) {
        val command = ShowMessageCommand(message, messageRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message, messageRes) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(@StringRes messageRes: Int) {
        val command = ShowMessage1Command(messageRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(messageRes) }

        viewCommands.afterApply(command)
    }

    /**
     * args arrives as an array and is spread again with * here and in the command's apply, so each
     * view receives the original values as separate vararg arguments.
     */
    override fun showMessage(@StringRes messageRes: Int, vararg args: Any) {
        val command = ShowMessage2Command(messageRes, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(messageRes, *args) }

        viewCommands.afterApply(command)
    }

    /**
     * The action lambda stays inside the queued command until delivery, so anything it captures
     * stays reachable while no view is attached.
     */
    override fun showSnackBarMessage(message: String, actionText: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(message, actionText, duration, action) }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(@StringRes messageRes: Int, @StringRes actionRes: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(messageRes, actionRes, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageRes, actionRes, duration, action) }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(@StringRes messageRes: Int, @StringRes actionRes: Int, @DrawableRes iconRes: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(messageRes, actionRes, iconRes, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageRes, actionRes, iconRes, duration, action) }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike the showMessage vararg overload, args here is an ordinary Array<Any> parameter and is
     * passed through unchanged.
     */
    override fun showSnackBarMessage(@StringRes messageRes: Int, @StringRes actionRes: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(messageRes, actionRes, args, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageRes, actionRes, args, duration, action) }

        viewCommands.afterApply(command)
    }

    /**
     * Carries no data; two calls made while detached queue two commands, and both are replayed.
     */
    override fun showHasIframeDialog() {
        val command = ShowHasIframeDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showHasIframeDialog() }

        viewCommands.afterApply(command)
    }

    override fun showTextDeleteConfirmDialog(articleToLang: ArticleToLangViewModel) {
        val command = ShowTextDeleteConfirmDialogCommand(articleToLang)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showTextDeleteConfirmDialog(articleToLang) }

        viewCommands.afterApply(command)
    }

    /**
     * Each command class pairs a tag, the method name, with a strategy and replays its stored
     * arguments onto a given view in apply. The queue uses the strategy to decide which earlier
     * commands to drop.
     */
    inner class ShowSwipeProgressBarCommand(
        val showSwipeProgressBar: Boolean
    ) : ViewCommand<SearchView>("showSwipeProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) = mvpView.showSwipeProgressBar(showSwipeProgressBar)
    }

    inner class ShowBottomProgressCommand(
        val showBottomProgress: Boolean
    ) : ViewCommand<SearchView>("showBottomProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) = mvpView.showBottomProgress(showBottomProgress)
    }

    inner class EnableScrollListenerCommand(
        val enableScrollListener: Boolean
    ) : ViewCommand<SearchView>("enableScrollListener", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) = mvpView.enableScrollListener(enableScrollListener)
    }

    inner class EnableSwipeProgressBarCommand(
        val enable: Boolean
    ) : ViewCommand<SearchView>("enableSwipeProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) = mvpView.enableSwipeProgressBar(enable)
    }

    inner class ShowArticlesCommand(
        val articleToLangs: List<ArticleToLangViewModelWrapper>
    ) : ViewCommand<SearchView>("showArticles", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) = mvpView.showArticles(articleToLangs)
    }

    inner class ShowMinQueryMessageCommand(
        val show: Boolean
    ) : ViewCommand<SearchView>("showMinQueryMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) = mvpView.showMinQueryMessage(show)
    }

    /**
     * All three message commands share the tag showMessage; only the class decides which overload
     * apply calls.
     */
    inner class ShowMessageCommand constructor(
        val message: String,
        @param:StringRes
        @field:StringRes
        val messageRes: Int
    ) : ViewCommand<SearchView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showMessage(message, messageRes)
        }
    }

    inner class ShowMessage1Command constructor(
        @param:StringRes
        @field:StringRes
        val messageRes: Int
    ) : ViewCommand<SearchView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showMessage(messageRes)
        }
    }

    /**
     * The vararg is stored as Array<out Any>, the type a Kotlin vararg of Any has inside the
     * method, so apply can spread it back.
     */
    inner class ShowMessage2Command constructor(
        @param:StringRes
        @field:StringRes
        val messageRes: Int, val args: Array<out Any>
    ) : ViewCommand<SearchView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showMessage(messageRes, *args)
        }
    }

    /**
     * The numeric suffixes do not follow parameter order. This class serves the messageRes,
     * actionRes, duration overload; 1 serves the plain-string one, 2 the args one and 3 the icon
     * one.
     */
    inner class ShowSnackBarMessageCommand constructor(
        @param:StringRes
        @field:StringRes
        val messageRes: Int,
        @param:StringRes
        @field:StringRes
        val actionRes: Int,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<SearchView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, duration, action)
        }
    }

    inner class ShowSnackBarMessage1Command constructor(
        val message: String,
        val actionText: String,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<SearchView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }
    }

    /**
     * args is replayed as the same array object, so its contents at delivery time are what the
     * view sees.
     */
    inner class ShowSnackBarMessage2Command constructor(
        @param:StringRes
        @field:StringRes
        val messageRes: Int,
        @param:StringRes
        @field:StringRes
        val actionRes: Int,
        val args: Array<Any>,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<SearchView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, args, duration, action)
        }
    }

    /**
     * iconRes sits between actionRes and duration, matching the overload that builds this command.
     */
    inner class ShowSnackBarMessage3Command constructor(
        @param:StringRes
        @field:StringRes
        val messageRes: Int,
        @param:StringRes
        @field:StringRes
        val actionRes: Int,
        @param:DrawableRes
        @field:DrawableRes
        val iconRes: Int,
        val duration: Int,
        val action: () -> Unit
    ) : ViewCommand<SearchView>(
        "showSnackBarMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, iconRes, duration, action)
        }
    }

    /**
     * Takes no arguments, so apply only opens the dialog on the given view.
     */
    inner class ShowHasIframeDialogCommand : ViewCommand<SearchView>(
        "showHasIframeDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showHasIframeDialog()
        }
    }

    /**
     * Keeps the ArticleToLangViewModel so a view that attaches later still receives the item the
     * dialog concerns.
     */
    inner class ShowTextDeleteConfirmDialogCommand constructor(
        val articleToLang: ArticleToLangViewModel
    ) : ViewCommand<SearchView>(
        "showTextDeleteConfirmDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SearchView) {
            mvpView.showTextDeleteConfirmDialog(articleToLang)
        }
    }
}

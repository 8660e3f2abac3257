/*
 * Sits between a presenter and any number of attached CategoriesView instances, implementing the
 * same interface so each call is recorded as a command object and forwarded. Every method follows
 * one order: build the command, let the command queue apply its strategy, stop if no view is
 * attached, call each attached view, then let the queue finish. The inner command classes hold the
 * call's arguments and repeat the call through apply when stored commands are replayed to a view
 * that attaches later.
 */
package ru.fenridex.scpreader.mvp.view.category

import kotlin.Unit

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.ui.adapter.MyListItem

class `CategoriesView$$State` : MvpViewState<CategoriesView>(), CategoriesView {

    override fun showLanguage(language: ScpConstants.Language) {
        val command = ShowLanguageCommand(language)
        // beforeApply runs before the early return, so a command issued while no view is attached
        // is still queued for later replay; for AddToEndSingle commands it also drops an earlier
        // queued command of the same kind.
        viewCommands.beforeApply(command)
        // With no view attached the method stops here and afterApply is skipped, so even a
        // one-time command stays queued until a view attaches.
        if (hasNotView()) return
        // Every attached view receives the call, in the order the views collection yields them.
        for (view in views) {
            view.showLanguage(language)
        }
        // afterApply lets the strategy clean up after delivery; with OneExecutionStateStrategy
        // this removes the command, so it is not replayed to a view that attaches later.
        viewCommands.afterApply(command)
    }

    /**
     * Example: if this is called while detached, the chooser command waits in the queue, is
     * applied once when a view attaches, then removed; if called while attached, it reaches the
     * views and is dropped at once.
     */
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) {
        val command = ShowLanguageChooserCommand(langs, lang)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLanguageChooser(langs, lang)
        }
        viewCommands.afterApply(command)
    }

    override fun showCategories(categories: List<MyListItem>) {
        val command = ShowCategoriesCommand(categories)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showCategories(categories)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: calls with true then false while detached leave only the false command queued, so
     * an attaching view gets the bar hidden without first showing it.
     */
    override fun showSwipeProgressBar(showSwipeProgressBar: Boolean) {
        val command = ShowSwipeProgressBarCommand(showSwipeProgressBar)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSwipeProgressBar(showSwipeProgressBar)
        }
        viewCommands.afterApply(command)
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

    override fun showMessage(messageId: Int) {
        val command = ShowMessage1Command(messageId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(messageId)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(messageId: Int, vararg args: Any) {
        // args is the vararg array; the command keeps it as Array<out Any>, and the loop spreads
        // it with * so each view receives separate arguments rather than one nested array.
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(messageId, *args)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, duration: Int, action: Function0<Unit>) {
        val command = ShowSnackBarMessageCommand(messageId, actionId, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, duration, action)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(message: String, actionText: String, duration: Int, action: Function0<Unit>) {
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(message, actionText, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the vararg showMessage, args here is a plain array parameter passed through
     * unchanged.
     */
    override fun showSnackBarMessage(messageId: Int, actionId: Int, args: Array<Any>, duration: Int, action: Function0<Unit>) {
        val command = ShowSnackBarMessage2Command(messageId, actionId, args, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, args, duration, action)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(messageId: Int, actionId: Int, extraId: Int, duration: Int, action: Function0<Unit>) {
        val command = ShowSnackBarMessage3Command(messageId, actionId, extraId, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, extraId, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replayed to each view that attaches while it remains queued; being AddToEndSingle, only the
     * latest language stays queued.
     */
    inner class ShowLanguageCommand(val language: ScpConstants.Language) : ViewCommand<CategoriesView>("showLanguage", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showLanguage(language)
        }

    }

    inner class ShowLanguageChooserCommand(val langs: List<ScpConstants.Language>, val lang: ScpConstants.Language) : ViewCommand<CategoriesView>("showLanguageChooser", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showLanguageChooser(langs, lang)
        }

    }

    inner class ShowCategoriesCommand(val categories: List<MyListItem>) : ViewCommand<CategoriesView>("showCategories", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showCategories(categories)
        }

    }

    inner class ShowSwipeProgressBarCommand(val showSwipeProgressBar: Boolean) : ViewCommand<CategoriesView>("showSwipeProgressBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showSwipeProgressBar(showSwipeProgressBar)
        }

    }

    /**
     * The three showMessage commands share the tag "showMessage" but are separate classes, one per
     * overload, each storing exactly the arguments its overload takes.
     */
    inner class ShowMessageCommand(val message: String, val duration: Int) : ViewCommand<CategoriesView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showMessage(message, duration)
        }

    }

    inner class ShowMessage1Command(val messageId: Int) : ViewCommand<CategoriesView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showMessage(messageId)
        }

    }

    inner class ShowMessage2Command(val messageId: Int, val args: Array<out Any>) : ViewCommand<CategoriesView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showMessage(messageId, *args)
        }

    }

    /**
     * The four snack-bar commands also hold the action lambda, so a queued command keeps that
     * lambda reachable until it is delivered.
     */
    inner class ShowSnackBarMessageCommand(val messageId: Int, val actionId: Int, val duration: Int, val action: Function0<Unit>) : ViewCommand<CategoriesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showSnackBarMessage(messageId, actionId, duration, action)
        }

    }

    inner class ShowSnackBarMessage1Command(val message: String, val actionText: String, val duration: Int, val action: Function0<Unit>) : ViewCommand<CategoriesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }

    }

    inner class ShowSnackBarMessage2Command(val messageId: Int, val actionId: Int, val args: Array<Any>, val duration: Int, val action: Function0<Unit>) : ViewCommand<CategoriesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showSnackBarMessage(messageId, actionId, args, duration, action)
        }

    }

    inner class ShowSnackBarMessage3Command(val messageId: Int, val actionId: Int, val extraId: Int, val duration: Int, val action: Function0<Unit>) : ViewCommand<CategoriesView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: CategoriesView) {
            mvpView.showSnackBarMessage(messageId, actionId, extraId, duration, action)
        }

    }
}

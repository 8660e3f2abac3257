/*
 * Records each call to the settings view as a command in Moxy's command queue and forwards it to
 * every attached view, so views that attach later are brought up to date by replay. Every override
 * follows the same order: build the command, let the queue's strategy place it, stop if no view is
 * attached, otherwise call each view, then let the strategy finish with the command. The two text
 * size commands use add-to-end-single, so only the newest of each stays queued. The message and
 * snackbar commands use one-execution, so each is delivered once and then dropped.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by the view's class name plus "$$State".
class `ArticleDesignSettingsView$$State` : MvpViewState<ArticleDesignSettingsView>(), ArticleDesignSettingsView {

    /**
     * Example: calls with 1.2 then 1.5 while no view is attached leave only the 1.5 command
     * queued, so the next view to attach receives 1.5 once.
     */
    override fun setArticleTextSizeMultiplier(articleTextSizeMultiplier: Float) {
        val command = SetArticleTextSizeMultiplierCommand(articleTextSizeMultiplier)
        // Must run before the early return, because this is what queues the command for replay
        // when no view is attached; it also lets the strategy drop an older command with the same
        // tag.
        viewCommands.beforeApply(command)
        // With no views the command stays queued and afterApply is skipped, so the view gets the
        // call when it attaches.
        if (hasNotView()) return

        for (view in views) {
            view.setArticleTextSizeMultiplier(articleTextSizeMultiplier)
        }

        // Runs only after the views received the call; for one-execution commands this is where
        // the strategy removes them from the queue.
        viewCommands.afterApply(command)
    }
    /**
     * The tag string and strategy decide which queued commands this one replaces: an earlier set
     * command is removed when a new one arrives.
     */
    inner class SetArticleTextSizeMultiplierCommand(val articleTextSizeMultiplier: Float) : ViewCommand<ArticleDesignSettingsView>("setArticleTextSizeMultiplier",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.setArticleTextSizeMultiplier(articleTextSizeMultiplier)
    }

    override fun showArticleTextSizeMultiplier(articleTextSizeMultiplier: Float) {
        val command = ShowArticleTextSizeMultiplierCommand(articleTextSizeMultiplier)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showArticleTextSizeMultiplier(articleTextSizeMultiplier)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Its tag differs from the set command's, so the latest set value and the latest show value
     * are each kept in the queue on their own.
     */
    inner class ShowArticleTextSizeMultiplierCommand(val articleTextSizeMultiplier: Float) : ViewCommand<ArticleDesignSettingsView>("showArticleTextSizeMultiplier",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showArticleTextSizeMultiplier(articleTextSizeMultiplier)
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
    /**
     * One-execution: if no view is attached it is delivered once when a view attaches and then
     * removed, so it is not shown again on a later reattach.
     */
    inner class ShowMessageCommand(val message: String, val duration: Int) : ViewCommand<ArticleDesignSettingsView>("showMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showMessage(message, duration)
    }

    override fun showMessage(messageResId: Int) {
        val command = ShowMessage1Command(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(messageResId)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Shares the showMessage tag with the other overloads; the numeric suffix only keeps the class
     * names apart, and under one-execution the shared tag replaces nothing.
     */
    inner class ShowMessage1Command(val messageResId: Int) : ViewCommand<ArticleDesignSettingsView>("showMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showMessage(messageResId)
    }

    override fun showMessage(messageResId: Int, vararg args: Any) {
        val command = ShowMessage2Command(messageResId, args)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(messageResId, *args)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Holds the vararg array and spreads it back into the call on replay, so the view gets the
     * same arguments as on direct delivery.
     */
    inner class ShowMessage2Command(val messageResId: Int, val args: Array<out Any>) : ViewCommand<ArticleDesignSettingsView>("showMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showMessage(messageResId, *args)
    }

    override fun showSnackBarMessage(messageResId: Int, actionResId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(messageResId, actionResId, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageResId, actionResId, duration, action)
        }

        viewCommands.afterApply(command)
    }
    /**
     * The action lambda is stored in the command and passed unchanged to the view, both on direct
     * delivery and on replay.
     */
    inner class ShowSnackBarMessageCommand(val messageResId: Int, val actionResId: Int, val duration: Int, val action: () -> Unit) : ViewCommand<ArticleDesignSettingsView>("showSnackBarMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showSnackBarMessage(messageResId, actionResId, duration, action)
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
    inner class ShowSnackBarMessage1Command(val message: String, val actionText: String, val duration: Int, val action: () -> Unit) : ViewCommand<ArticleDesignSettingsView>("showSnackBarMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showSnackBarMessage(message, actionText, duration, action)
    }

    /**
     * Here args is a plain array rather than a vararg, so it is forwarded without spreading.
     */
    override fun showSnackBarMessage(messageResId: Int, actionResId: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(messageResId, actionResId, args, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageResId, actionResId, args, duration, action)
        }

        viewCommands.afterApply(command)
    }
    inner class ShowSnackBarMessage2Command(val messageResId: Int, val actionResId: Int, val args: Array<Any>, val duration: Int, val action: () -> Unit) : ViewCommand<ArticleDesignSettingsView>("showSnackBarMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showSnackBarMessage(messageResId, actionResId, args, duration, action)
    }

    /**
     * Like the resource-id overload, with an extra icon resource id before the duration; all five
     * values are kept for replay.
     */
    override fun showSnackBarMessage(messageResId: Int, actionResId: Int, iconResId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(messageResId, actionResId, iconResId, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageResId, actionResId, iconResId, duration, action)
        }

        viewCommands.afterApply(command)
    }
    inner class ShowSnackBarMessage3Command(val messageResId: Int, val actionResId: Int, val iconResId: Int, val duration: Int, val action: () -> Unit) : ViewCommand<ArticleDesignSettingsView>("showSnackBarMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArticleDesignSettingsView) = mvpView.showSnackBarMessage(messageResId, actionResId, iconResId, duration, action)
    }
}

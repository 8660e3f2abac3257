/*
 * Implements DesignSettingsView as a Moxy view state that sits between the presenter and the
 * attached views, and records every call as a command. Each override wraps its arguments in a
 * matching inner ViewCommand and passes it to viewCommands.beforeApply. It then forwards the call
 * directly to every attached view and finishes with afterApply. When no view is attached, the
 * method returns after beforeApply, so the command stays queued and reaches the next view through
 * its apply. The strategy in each command decides what stays queued: state setters keep their
 * latest value, while messages, snackbars and the theme chooser run once.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this object instead of a concrete view. Besides the settings setters, it
 * overrides the message and snackbar methods that DesignSettingsView inherits from BaseMvpView,
 * using the same command pattern.
 */
class `DesignSettingsView$$State` : MvpViewState<DesignSettingsView>(), DesignSettingsView {

    /**
     * Holds the flag so it can be replayed. apply is used only when a view attaches after the
     * call, not on the direct path below.
     */
    inner class SetArticleImageEnabledCommand(val isEnabled: Boolean) : ViewCommand<DesignSettingsView>("setArticleImageEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.setArticleImageEnabled(isEnabled)
        }
    }
    /**
     * Example: calling this with true and then false while no view is attached leaves one queued
     * command holding false, because AddToEndSingleStrategy drops the earlier one. On attach, the
     * view sees only false.
     */
    override fun setArticleImageEnabled(enabled: Boolean) {
        val command = SetArticleImageEnabledCommand(enabled)
        // Runs before the attached check, so the command is recorded even when nothing is shown.
        viewCommands.beforeApply(command)

        // With no view attached, delivery and afterApply are both skipped and the command stays
        // queued.
        if (hasNotView()) return

        // Calls each view directly, not through command.apply, with the same argument.
        for (view in views) {
            view.setArticleImageEnabled(enabled)
        }

        // Lets the strategy finish with the command after delivery. Under this strategy the
        // command stays queued, so it can restore a recreated view.
        viewCommands.afterApply(command)
    }

    /**
     * Visibility and enabled state are separate command classes, so each keeps its own latest
     * value.
     */
    inner class SetArticleImageVisibleCommand(val isVisible: Boolean) : ViewCommand<DesignSettingsView>("setArticleImageVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.setArticleImageVisible(isVisible)
        }
    }
    override fun setArticleImageVisible(visible: Boolean) {
        val command = SetArticleImageVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setArticleImageVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class SetArticleTypeImageEnabledCommand(val isEnabled: Boolean) : ViewCommand<DesignSettingsView>("setArticleTypeImageEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.setArticleTypeImageEnabled(isEnabled)
        }
    }
    override fun setArticleTypeImageEnabled(enabled: Boolean) {
        val command = SetArticleTypeImageEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setArticleTypeImageEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    inner class SetArticleTypeImageVisibleCommand(val isVisible: Boolean) : ViewCommand<DesignSettingsView>("setArticleTypeImageVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.setArticleTypeImageVisible(isVisible)
        }
    }
    override fun setArticleTypeImageVisible(visible: Boolean) {
        val command = SetArticleTypeImageVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setArticleTypeImageVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The small type image has its own command, so its visibility is restored independently of the
     * full type image.
     */
    inner class SetArticleTypeSmallImageVisibleCommand(val isVisible: Boolean) : ViewCommand<DesignSettingsView>("setArticleTypeSmallImageVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.setArticleTypeSmallImageVisible(isVisible)
        }
    }
    override fun setArticleTypeSmallImageVisible(visible: Boolean) {
        val command = SetArticleTypeSmallImageVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setArticleTypeSmallImageVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class SetArticleButtonsEnabledCommand(val isEnabled: Boolean) : ViewCommand<DesignSettingsView>("setArticleButtonsEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.setArticleButtonsEnabled(isEnabled)
        }
    }
    override fun setArticleButtonsEnabled(enabled: Boolean) {
        val command = SetArticleButtonsEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setArticleButtonsEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    inner class SetArticleButtonsVisibleCommand(val isVisible: Boolean) : ViewCommand<DesignSettingsView>("setArticleButtonsVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.setArticleButtonsVisible(isVisible)
        }
    }
    override fun setArticleButtonsVisible(visible: Boolean) {
        val command = SetArticleButtonsVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setArticleButtonsVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the theme as persistent state, so a view that attaches later is told the selected
     * value again.
     */
    inner class ShowSelectedThemeCommand(val selectedTheme: Int) : ViewCommand<DesignSettingsView>("showSelectedTheme", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showSelectedTheme(selectedTheme)
        }
    }
    override fun showSelectedTheme(selectedTheme: Int) {
        val command = ShowSelectedThemeCommand(selectedTheme)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSelectedTheme(selectedTheme)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy, unlike the other settings commands. The chooser is queued if
     * no view is attached, applied on the next attach, and then dropped.
     */
    inner class ShowSelectedThemeChooserCommand(val selectedTheme: Int) : ViewCommand<DesignSettingsView>("showSelectedThemeChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showSelectedThemeChooser(selectedTheme)
        }
    }
    /**
     * Example: if this is called with 2 while no view is attached, the chooser opens with 2 when a
     * view attaches. It is not shown again on a later re-attach.
     */
    override fun showSelectedThemeChooser(selectedTheme: Int) {
        val command = ShowSelectedThemeChooserCommand(selectedTheme)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSelectedThemeChooser(selectedTheme)
        }

        // Under this strategy afterApply removes the command, which keeps the chooser from
        // reappearing.
        viewCommands.afterApply(command)
    }

    /**
     * Message commands run once, so a message is not shown again when a view re-attaches.
     */
    inner class ShowMessageCommand(val text: String, val duration: Int) : ViewCommand<DesignSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showMessage(text, duration)
        }
    }
    override fun showMessage(text: String, duration: Int) {
        val command = ShowMessageCommand(text, duration)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(text, duration)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The overloads share the tag string showMessage but use distinct command classes, so each
     * keeps its own argument shape.
     */
    inner class ShowMessage1Command(val resId: Int) : ViewCommand<DesignSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showMessage(resId)
        }
    }
    override fun showMessage(resId: Int) {
        val command = ShowMessage1Command(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(resId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the vararg array and spreads it again in apply, so the view receives the same format
     * arguments as on the direct call.
     */
    inner class ShowMessage2Command(val resId: Int, val args: Array<out Any>) : ViewCommand<DesignSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showMessage(resId, *args)
        }
    }
    /**
     * args is spread with * on the direct call, so each element reaches the view as a separate
     * vararg, not as one nested array.
     */
    override fun showMessage(resId: Int, vararg args: Any) {
        val command = ShowMessage2Command(resId, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(resId, *args)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The action lambda is held inside the command until it is applied, so whatever it captures
     * stays reachable while the command is queued.
     */
    inner class ShowSnackBarMessageCommand(val messageId: Int, val actionId: Int, val duration: Int, val action: () -> Unit) : ViewCommand<DesignSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showSnackBarMessage(messageId, actionId, duration, action)
        }
    }
    override fun showSnackBarMessage(messageId: Int, actionId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(messageId, actionId, duration, action)
        viewCommands.beforeApply(command)

        // If no view is attached, the snackbar and its action are delivered once, on the next
        // attach.
        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, duration, action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Takes ready strings instead of resource ids; otherwise it matches the previous snackbar
     * command.
     */
    inner class ShowSnackBarMessage1Command(val message: String, val actionText: String, val duration: Int, val action: () -> Unit) : ViewCommand<DesignSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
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
     * Unlike the vararg message command, args is a plain Array<Any> and is passed through
     * unspread.
     */
    inner class ShowSnackBarMessage2Command(
        val messageId: Int, val actionId: Int, val args: Array<Any>, val duration: Int, val action: () -> Unit
    ) : ViewCommand<DesignSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showSnackBarMessage(messageId, actionId, args, duration, action)
        }
    }
    override fun showSnackBarMessage(
        messageId: Int, actionId: Int, args: Array<Any>, duration: Int, action: () -> Unit
    ) {
        val command = ShowSnackBarMessage2Command(messageId, actionId, args, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, args, duration, action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * hintId is a third Int passed along unchanged. This overload differs from the previous one
     * only by that Int in place of the args array.
     */
    inner class ShowSnackBarMessage3Command(
        val messageId: Int, val actionId: Int, val hintId: Int, val duration: Int, val action: () -> Unit
    ) : ViewCommand<DesignSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DesignSettingsView) {
            mvpView.showSnackBarMessage(messageId, actionId, hintId, duration, action)
        }
    }
    override fun showSnackBarMessage(
        messageId: Int, actionId: Int, hintId: Int, duration: Int, action: () -> Unit
    ) {
        val command = ShowSnackBarMessage3Command(messageId, actionId, hintId, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackBarMessage(messageId, actionId, hintId, duration, action)
        }

        // The final afterApply drops this one-shot snackbar from the queue once it has been
        // delivered.
        viewCommands.afterApply(command)
    }
}

/*
 * Stands between a presenter and its attached AdsSettingsView instances, recording each call as a
 * ViewCommand so that a view attaching later receives the current state. Each override builds a
 * command, lets the command queue apply that command's strategy through beforeApply, forwards the
 * call to every attached view when at least one exists, and finally calls afterApply.
 * AddToEndSingleStrategy commands keep only the latest call of their class in the queue.
 * OneExecutionStateStrategy commands reach a view once and are then removed.
 */
package ru.fenridex.scpreader.mvp.view.settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call these overrides instead of a view directly; views is the set of currently
 * attached views kept by MvpViewState.
 */
class `AdsSettingsView$$State` : MvpViewState<AdsSettingsView>(), AdsSettingsView {

    /**
     * Example: calling this with true and then false leaves only the false command queued, because
     * AddToEndSingleStrategy removes the earlier command of the same class before appending the
     * new one; a view attached afterwards sees only false.
     */
    override fun setBannerInArticleEnabled(bannerInsteadOfNative: Boolean) {
        val command = SetBannerInArticleEnabledCommand(bannerInsteadOfNative)
        // Queueing happens before the early return, so a call made while no view is attached is
        // still kept for replay on attach.
        viewCommands.beforeApply(command)

        // With zero attached views the method stops here and afterApply is skipped, so the queued
        // command waits for the next view.
        if (hasNotView()) return

        // Every attached view receives the same value, one after another.
        views.forEach { it.setBannerInArticleEnabled(bannerInsteadOfNative) }

        // Runs the strategy's post-apply step: an AddToEndSingleStrategy command stays queued,
        // while a OneExecutionStateStrategy command is removed here.
        viewCommands.afterApply(command)
    }

    override fun setNativeInArticleEnabled(bannerInsteadOfNative: Boolean) {
        val command = SetNativeInArticleEnabledCommand(bannerInsteadOfNative)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setNativeInArticleEnabled(bannerInsteadOfNative) }

        viewCommands.afterApply(command)
    }

    override fun showDisableAllAdsPanel(show: Boolean) {
        val command = ShowDisableAllAdsPanelCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showDisableAllAdsPanel(show) }

        viewCommands.afterApply(command)
    }

    /**
     * Both values travel in one command, so a replay restores the period and price together rather
     * than one without the other.
     */
    override fun setRemoveAdsButtonText(periodInMonths: Int, productPrice: String) {
        val command = SetRemoveAdsButtonTextCommand(periodInMonths, productPrice)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setRemoveAdsButtonText(periodInMonths, productPrice) }

        viewCommands.afterApply(command)
    }

    override fun showRemoveAdsButton(show: Boolean) {
        val command = ShowRemoveAdsButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRemoveAdsButton(show) }

        viewCommands.afterApply(command)
    }

    override fun showReloadPurchaseInfoButton(show: Boolean) {
        val command = ShowReloadPurchaseInfoButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showReloadPurchaseInfoButton(show) }

        viewCommands.afterApply(command)
    }

    /**
     * The command has no arguments; it goes to the views present now, or waits for the first view
     * to attach, and is then discarded.
     */
    override fun showLoginDialog() {
        val command = ShowLoginDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoginDialog() }

        viewCommands.afterApply(command)
    }

    /**
     * Progress visibility is restored on reattach, so a recreated screen shows the last requested
     * spinner state until a later showProgress call replaces it.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(show) }

        viewCommands.afterApply(command)
    }

    override fun showRemoveAdsForMonthNotSupportedButton(show: Boolean) {
        val command = ShowRemoveAdsForMonthNotSupportedButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRemoveAdsForMonthNotSupportedButton(show) }

        viewCommands.afterApply(command)
    }

    /**
     * The message and snackbar overrides from here on come from BaseMvpView and all use
     * OneExecutionStateStrategy, so each message is shown once and not replayed when a view is
     * recreated.
     */
    override fun showMessage(message: String, messageId: Int) {
        val command = ShowMessageCommand(message, messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message, messageId) }

        viewCommands.afterApply(command)
    }

    /**
     * Its command class differs from ShowMessageCommand although both carry the tag showMessage;
     * the command object, not the tag, decides which overload apply calls.
     */
    override fun showMessage(messageId: Int) {
        val command = ShowMessage1Command(messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(messageId) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(messageId: Int, vararg args: Any) {
        // Inside this method args is an array, and the command keeps that same array reference
        // rather than a copy.
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // The spread operator is needed because the view method takes a vararg; without it the
        // whole array would be handed over as a single argument.
        views.forEach { it.showMessage(messageId, *args) }

        viewCommands.afterApply(command)
    }

    /**
     * The action lambda is stored in the command and passed on unchanged, so each receiving view
     * gets the same callback object.
     */
    override fun showSnackBarMessage(messageRes: Int, actionRes: Int, length: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(messageRes, actionRes, length, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageRes, actionRes, length, action) }

        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(message: String, actionText: String, length: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(message, actionText, length, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(message, actionText, length, action) }

        viewCommands.afterApply(command)
    }

    /**
     * Here args is an ordinary Array<Any> parameter, not a vararg, so it is passed through without
     * spreading.
     */
    override fun showSnackBarMessage(messageRes: Int, actionRes: Int, args: Array<Any>, length: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(messageRes, actionRes, args, length, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageRes, actionRes, args, length, action) }

        viewCommands.afterApply(command)
    }

    /**
     * extraRes goes to the view between actionRes and length, matching this overload's parameter
     * order.
     */
    override fun showSnackBarMessage(messageRes: Int, actionRes: Int, extraRes: Int, length: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(messageRes, actionRes, extraRes, length, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackBarMessage(messageRes, actionRes, extraRes, length, action) }

        viewCommands.afterApply(command)
    }


    /**
     * The command classes are inner classes tied to this state instance; each keeps its arguments
     * as vals so apply can repeat the exact call later.
     */
    inner class SetBannerInArticleEnabledCommand(val bannerInsteadOfNative: Boolean) :
            ViewCommand<AdsSettingsView>("setBannerInArticleEnabled", AddToEndSingleStrategy::class.java) {

        /**
         * Runs when the queue replays the command on a newly attached view, passing the stored
         * value to that single view.
         */
        override fun apply(mvpView: AdsSettingsView) {
            mvpView.setBannerInArticleEnabled(bannerInsteadOfNative)
        }
    }

    inner class SetNativeInArticleEnabledCommand(val bannerInsteadOfNative: Boolean) :
            ViewCommand<AdsSettingsView>("setNativeInArticleEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.setNativeInArticleEnabled(bannerInsteadOfNative)
        }
    }

    inner class ShowDisableAllAdsPanelCommand(val show: Boolean) :
            ViewCommand<AdsSettingsView>("showDisableAllAdsPanel", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showDisableAllAdsPanel(show)
        }
    }

    /**
     * Both fields are kept together, so a replay never pairs a new period with an old price.
     */
    inner class SetRemoveAdsButtonTextCommand(val periodInMonths: Int, val productPrice: String) :
            ViewCommand<AdsSettingsView>("setRemoveAdsButtonText", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.setRemoveAdsButtonText(periodInMonths, productPrice)
        }
    }

    inner class ShowRemoveAdsButtonCommand(val show: Boolean) :
            ViewCommand<AdsSettingsView>("showRemoveAdsButton", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showRemoveAdsButton(show)
        }
    }

    inner class ShowReloadPurchaseInfoButtonCommand(val show: Boolean) :
            ViewCommand<AdsSettingsView>("showReloadPurchaseInfoButton", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showReloadPurchaseInfoButton(show)
        }
    }

    /**
     * It needs no fields because showLoginDialog takes no arguments; the strategy class passed to
     * ViewCommand is the one the queue consults for this command.
     */
    inner class ShowLoginDialogCommand :
            ViewCommand<AdsSettingsView>("showLoginDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showLoginDialog()
        }
    }

    inner class ShowProgressCommand(val show: Boolean) :
            ViewCommand<AdsSettingsView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowRemoveAdsForMonthNotSupportedButtonCommand(val show: Boolean) :
            ViewCommand<AdsSettingsView>("showRemoveAdsForMonthNotSupportedButton", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showRemoveAdsForMonthNotSupportedButton(show)
        }
    }

    /**
     * Three commands share the tag showMessage; the tag only labels the command and does not
     * choose the overload.
     */
    inner class ShowMessageCommand(val message: String, val messageId: Int) :
            ViewCommand<AdsSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showMessage(message, messageId)
        }
    }

    inner class ShowMessage1Command(val messageId: Int) :
            ViewCommand<AdsSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showMessage(messageId)
        }
    }

    /**
     * Array<out Any> matches the type that a vararg of Any has inside showMessage, so the array is
     * stored without conversion.
     */
    inner class ShowMessage2Command(val messageId: Int, val args: Array<out Any>) :
            ViewCommand<AdsSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showMessage(messageId, *args)
        }
    }

    /**
     * Four snackbar commands share the tag showSnackBarMessage and OneExecutionStateStrategy; each
     * class matches the parameter list of one overload.
     */
    inner class ShowSnackBarMessageCommand(val messageRes: Int, val actionRes: Int, val length: Int, val action: () -> Unit) :
            ViewCommand<AdsSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, length, action)
        }
    }

    inner class ShowSnackBarMessage1Command(val message: String, val actionText: String, val length: Int, val action: () -> Unit) :
            ViewCommand<AdsSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showSnackBarMessage(message, actionText, length, action)
        }
    }

    /**
     * The args array is held by reference, so changes made to it before replay would be visible to
     * the view.
     */
    inner class ShowSnackBarMessage2Command(val messageRes: Int, val actionRes: Int, val args: Array<Any>, val length: Int, val action: () -> Unit) :
            ViewCommand<AdsSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, args, length, action)
        }
    }

    /**
     * This command matches the overload that takes an extra resource id between actionRes and
     * length.
     */
    inner class ShowSnackBarMessage3Command(val messageRes: Int, val actionRes: Int, val extraRes: Int, val length: Int, val action: () -> Unit) :
            ViewCommand<AdsSettingsView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AdsSettingsView) {
            mvpView.showSnackBarMessage(messageRes, actionRes, extraRes, length, action)
        }
    }
}

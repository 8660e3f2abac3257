/*
 * Records and forwards every SubscriptionsBuyView call through a Moxy command queue. The four
 * screen-specific calls use add-to-end-single commands, so the queue keeps at most one of each,
 * holding its latest argument. The inherited message and snackbar calls use one-execution
 * commands, which are removed once a view has run them. Each method queues its command first,
 * returns if no view is attached, and otherwise calls every view before afterApply. Nested command
 * classes store arguments and repeat the call when Moxy replays the queue.
 */
package ru.fenridex.scpreader.mvp.view.monetization

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.fenridex.scpreader.ui.adapter.viewmodel.monetization.PurchaseViewModel

/**
 * Presenters call this object, which keeps the state that a view sees after it detaches and
 * reattaches.
 */
class `SubscriptionsBuyView$$State` : MvpViewState<SubscriptionsBuyView>(), SubscriptionsBuyView {
    override fun showSubscriptions(subscriptions: List<PurchaseViewModel>) {
        val command = ShowSubscriptionsCommand(subscriptions)
        // The command is recorded before the view check, so the latest call survives even when
        // nothing is attached yet.
        viewCommands.beforeApply(command)

        // With no view attached, the queued command is what a later attach will replay.
        if (hasNotView()) return

        for (view in views) {
            view.showSubscriptions(subscriptions)
        }

        // Add-to-end-single leaves the command queued after dispatch, so a recreated view gets the
        // same list again.
        viewCommands.afterApply(command)
    }

    /**
     * Example: true, then false with no view attached leaves only the false command, so the
     * attaching view hides the button.
     */
    override fun showReloadPurchaseInfoButton(show: Boolean) {
        val command = ShowReloadPurchaseInfoButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showReloadPurchaseInfoButton(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent progress state is replayed, so a view attaching mid-load gets the last
     * value set rather than every toggle.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the other flag calls, the latest Boolean wins on replay.
     */
    override fun showNotSupporterInThisVersionView(show: Boolean) {
        val command = ShowNotSupporterInThisVersionViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showNotSupporterInThisVersionView(show)
        }

        viewCommands.afterApply(command)
    }


    /**
     * This method and the overloads below implement BaseMvpView members; each is one-execution, so
     * afterApply removes it and it does not repeat on a later attach.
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

    /**
     * The varargs are spread into the command for later replay and spread again into each view
     * call.
     */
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
     * The queued command keeps the action lambda, and so anything it captures, until a view runs
     * it.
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
     * args is held by reference in the command, so any change to that array before replay shows up
     * in the replayed call.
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
     * The list is stored as given; the command holds that reference until a newer
     * showSubscriptions call replaces it in the queue.
     */
    inner class ShowSubscriptionsCommand(val subscriptions: List<PurchaseViewModel>) : ViewCommand<SubscriptionsBuyView>("showSubscriptions",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showSubscriptions(subscriptions)
        }
    }

    /**
     * The strategy class passed here is what makes beforeApply drop the older command of this
     * class.
     */
    inner class ShowReloadPurchaseInfoButtonCommand(val show: Boolean) : ViewCommand<SubscriptionsBuyView>("showReloadPurchaseInfoButton",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showReloadPurchaseInfoButton(show)
        }
    }

    /**
     * Each flag has its own command class, so queueing a progress change never removes the button
     * or not-supported state.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<SubscriptionsBuyView>("showProgress",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * The tag repeats the view method name, as every command here does.
     */
    inner class ShowNotSupporterInThisVersionViewCommand(val show: Boolean) : ViewCommand<SubscriptionsBuyView>("showNotSupporterInThisVersionView",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showNotSupporterInThisVersionView(show)
        }
    }


    /**
     * One-execution commands are removed by afterApply once the attached views have run them.
     */
    inner class ShowMessageCommand(val text: String, val type: Int) : ViewCommand<SubscriptionsBuyView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showMessage(text, type)
        }
    }

    inner class ShowMessage1Command(val textId: Int) : ViewCommand<SubscriptionsBuyView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showMessage(textId)
        }
    }

    /**
     * Inside the class the vararg property is an Array, so apply spreads it back with * to reach
     * the vararg overload.
     */
    inner class ShowMessage2Command(val textId: Int, vararg val args: Any) : ViewCommand<SubscriptionsBuyView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showMessage(textId, *args)
        }
    }

    inner class ShowSnackBarMessageCommand(val textId: Int, val actionTextId: Int, val duration: Int, val action: () -> Unit) : ViewCommand<SubscriptionsBuyView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showSnackBarMessage(textId, actionTextId, duration, action)
        }
    }

    inner class ShowSnackBarMessage1Command(val text: String, val actionText: String, val duration: Int, val action: () -> Unit) : ViewCommand<SubscriptionsBuyView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showSnackBarMessage(text, actionText, duration, action)
        }
    }

    /**
     * args arrives as an Array parameter, not a vararg, so apply passes it through unchanged.
     */
    inner class ShowSnackBarMessage2Command(val textId: Int, val actionTextId: Int, val args: Array<Any>, val duration: Int, val action: () -> Unit) : ViewCommand<SubscriptionsBuyView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showSnackBarMessage(textId, actionTextId, args, duration, action)
        }
    }

    /**
     * gravity is passed through to the view unchanged, alongside the text ids, duration and
     * action.
     */
    inner class ShowSnackBarMessage3Command(val textId: Int, val actionTextId: Int, val duration: Int, val gravity: Int, val action: () -> Unit) : ViewCommand<SubscriptionsBuyView>(
            "showSnackBarMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscriptionsBuyView) {
            mvpView.showSnackBarMessage(textId, actionTextId, duration, gravity, action)
        }
    }
}

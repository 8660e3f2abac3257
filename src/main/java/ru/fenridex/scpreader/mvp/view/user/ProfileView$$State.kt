/*
 * Turns every ProfileView call into a command object, so a presenter can drive the profile screen
 * whether or not a screen is attached. Each override wraps its arguments in a matching inner
 * command. The command's strategy then updates the shared viewCommands queue through beforeApply,
 * and the call goes to every attached view before afterApply runs. With no view attached, the
 * method returns right after beforeApply, so the command waits in the queue and is replayed when a
 * view attaches. Commands using AddToEndSingleStrategy keep only their latest state, while
 * OneExecutionStateStrategy commands are delivered once.
 */
package ru.fenridex.scpreader.mvp.view.user

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.fenridex.scpreader.model.db.user.User

// Moxy resolves the view state class by this exact name
open class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    /**
     * The order matters. beforeApply runs before the view check so the command is queued even with
     * no view attached. afterApply runs only after delivery, and that is where one-shot commands
     * are dropped from the queue.
     */
    override fun enableDataSync(enable: Boolean) {
        val command = EnableDataSyncCommand(enable)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-shot command such as a snack bar or dialog
        // stays queued and fires once a view attaches, instead of being lost.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call, so with two views attached the same state reaches
        // both.
        this.views.forEach {
            it.enableDataSync(enable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each snack bar overload has its own command class (no suffix, 1, 2 and 3) because each
     * stores a different argument list. All four share the showSnackBarMessage tag and the
     * one-shot strategy.
     */
    override fun showSnackBarMessage(textId: Int, actionTextId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(textId, actionTextId, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showSnackBarMessage(textId, actionTextId, duration, action)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(text: String, actionText: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(text, actionText, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showSnackBarMessage(text, actionText, duration, action)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(textId: Int, actionTextId: Int, formatArgs: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(textId, actionTextId, formatArgs, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showSnackBarMessage(textId, actionTextId, formatArgs, duration, action)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackBarMessage(textId: Int, actionTextId: Int, param: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(textId, actionTextId, param, duration, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showSnackBarMessage(textId, actionTextId, param, duration, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The vararg arrives as an array and is stored in ShowMessage2Command as it is. It is spread
     * again with * so views receive separate arguments rather than one nested array.
     */
    override fun showMessage(messageId: Int, vararg args: Any) {
        val command = ShowMessage2Command(messageId, args)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showMessage(messageId, *args)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The showMessage overloads map to distinct command classes, and all of them are one-shot, so
     * a new message never replaces an earlier queued one.
     */
    override fun showMessage(messageId: Int) {
        val command = ShowMessage1Command(messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showMessage(messageId)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String, messageId: Int) {
        val command = ShowMessageCommand(message, messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showMessage(message, messageId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * showProgressTop and showProgress use separate command classes, so replacing the queued state
     * of one never removes the other.
     */
    override fun showProgressTop(show: Boolean) {
        val command = ShowProgressTopCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showProgressTop(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showAppNewsUnreadCount(unreadCount: Int) {
        val command = ShowAppNewsUnreadCountCommand(unreadCount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showAppNewsUnreadCount(unreadCount)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command carries no data; only its presence in the queue matters, and each call queues a
     * new instance.
     */
    override fun showLogoutConfirmDialog() {
        val command = ShowLogoutConfirmDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showLogoutConfirmDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun showEditAccountDialog(user: User) {
        val command = ShowEditAccountDialogCommand(user)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showEditAccountDialog(user)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showLoginView(show: Boolean) {
        val command = ShowLoginViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showLoginView(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showUserView(show: Boolean) {
        val command = ShowUserViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showUserView(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showUser(user: User) {
        val command = ShowUserCommand(user)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showUser(user)
        }
        viewCommands.afterApply(command)
    }

    /**
     * args is typed Array<out Any> because that is the type a vararg Any parameter has inside the
     * method, and apply spreads it back out. The first constructor argument is the tag, which all
     * three showMessage commands share.
     */
    inner class ShowMessage2Command constructor(val messageId: Int, val args: Array<out Any>) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(messageId, *args)
        }
    }

    inner class ShowMessage1Command constructor(val messageId: Int) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(messageId)
        }
    }

    inner class ShowMessageCommand constructor(val message: String, val messageId: Int) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(message, messageId)
        }
    }

    inner class ShowSnackBarMessage3Command constructor(val textId: Int, val actionTextId: Int, val param: Int, val duration: Int, val action: () -> Unit) : ViewCommand<ProfileView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showSnackBarMessage(textId, actionTextId, param, duration, action)
        }
    }

    inner class ShowSnackBarMessage2Command constructor(val textId: Int, val actionTextId: Int, val formatArgs: Array<Any>, val duration: Int, val action: () -> Unit) : ViewCommand<ProfileView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showSnackBarMessage(textId, actionTextId, formatArgs, duration, action)
        }
    }

    inner class ShowSnackBarMessage1Command constructor(val text: String, val actionText: String, val duration: Int, val action: () -> Unit) : ViewCommand<ProfileView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showSnackBarMessage(text, actionText, duration, action)
        }
    }

    inner class ShowSnackBarMessageCommand constructor(val textId: Int, val actionTextId: Int, val duration: Int, val action: () -> Unit) : ViewCommand<ProfileView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showSnackBarMessage(textId, actionTextId, duration, action)
        }
    }

    /**
     * AddToEndSingleStrategy removes the earlier queued ShowUserCommand and appends this one, so a
     * newly attached view sees only the latest user. For example, showUser(a) then showUser(b)
     * while detached leaves a single command, which replays b.
     */
    inner class ShowUserCommand(val user: User) : ViewCommand<ProfileView>("showUser", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showUser(user)
        }
    }

    inner class ShowUserViewCommand(val show: Boolean) : ViewCommand<ProfileView>("showUserView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showUserView(show)
        }
    }

    inner class ShowLoginViewCommand(val show: Boolean) : ViewCommand<ProfileView>("showLoginView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showLoginView(show)
        }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<ProfileView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * After the dialog is shown on the attached views, afterApply removes this command, so a
     * recreated view does not open the dialog again.
     */
    inner class ShowEditAccountDialogCommand(val user: User) : ViewCommand<ProfileView>("showEditAccountDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showEditAccountDialog(user)
        }
    }

    /**
     * Each call creates and queues its own instance, even though it holds nothing.
     */
    inner class ShowLogoutConfirmDialogCommand() : ViewCommand<ProfileView>("showLogoutConfirmDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showLogoutConfirmDialog()
        }
    }

    /**
     * Only the latest count is kept: sending 5 then 2 while detached leaves one command that
     * replays 2.
     */
    inner class ShowAppNewsUnreadCountCommand(val unreadCount: Int) : ViewCommand<ProfileView>("showAppNewsUnreadCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showAppNewsUnreadCount(unreadCount)
        }
    }

    inner class ShowProgressTopCommand(val show: Boolean) : ViewCommand<ProfileView>("showProgressTop", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showProgressTop(show)
        }
    }

    /**
     * This follows the same latest-only rule as the other AddToEndSingle commands, so a reattached
     * view gets the last enable value sent.
     */
    inner class EnableDataSyncCommand(val enable: Boolean) : ViewCommand<ProfileView>("enableDataSync", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.enableDataSync(enable)
        }
    }
}

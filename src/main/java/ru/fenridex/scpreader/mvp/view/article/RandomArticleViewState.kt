/*
 * Records every RandomArticleView call as a command object, so presenter calls made while no
 * screen is attached are kept and replayed when one attaches. Each override follows the same path.
 * It builds a command holding the arguments and passes it to viewCommands.beforeApply, which lets
 * the strategy update the queue. It stops there if no view is attached. Otherwise it calls every
 * attached view directly, then lets afterApply finish the strategy. AddToEndSingle commands stay
 * queued as the latest state, while OneExecution commands are removed once delivered.
 */
package ru.fenridex.scpreader.mvp.view.article

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.fenridex.scpreader.ScpConstants

// Moxy view state: records each call as a command and forwards it to the attached views.
class `RandomArticleView$$State` : MvpViewState<RandomArticleView>(), RandomArticleView {
    /**
     * Example: with no view attached, showProgressBar(true) then showProgressBar(false) leaves
     * only the false command queued, so a view attaching later gets the bar hidden.
     */
    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        viewCommands.beforeApply(command)
        // Returning before afterApply leaves the command in the queue, which keeps a one-shot call
        // waiting until a view exists.
        if (hasNotView()) return

        // Live views are called directly rather than through apply. The queue uses apply when it
        // replays commands to a newly attached view.
        this.views.forEach { it.showProgressBar(show) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the argument so the call can be replayed. The string is the command tag, and the
     * strategy class decides how the command sits in the queue.
     */
    inner class ShowProgressBarCommand(val show: Boolean) :
        ViewCommand<RandomArticleView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showProgressBar(show)
        }
    }


    /**
     * Same flow as showProgressBar: only the last visibility of the reload button survives while
     * no view is attached.
     */
    override fun showReloadRandomArticleButton(show: Boolean) {
        val command = ShowReloadRandomArticleButtonCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showReloadRandomArticleButton(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowReloadRandomArticleButtonCommand(val show: Boolean) :
        ViewCommand<RandomArticleView>("showReloadRandomArticleButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showReloadRandomArticleButton(show)
        }
    }


    /**
     * The shown language is state, so a repeated call replaces the queued one and a reattached
     * view shows the latest language.
     */
    override fun showLanguage(language: ScpConstants.Language) {


        val command = ShowLanguageCommand(language)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showLanguage(language) }
        viewCommands.afterApply(command)
    }

    inner class ShowLanguageCommand(val language: ScpConstants.Language) :
        ViewCommand<RandomArticleView>("showLanguage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showLanguage(language)
        }
    }

    /**
     * The chooser is a one-shot request: it stays queued only until its first delivery, so
     * reattaching a view does not open it again.
     */
    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) {


        val command = ShowLanguageChooserCommand(langs, lang)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showLanguageChooser(langs, lang) }
        viewCommands.afterApply(command)
    }

    inner class ShowLanguageChooserCommand(val langs: List<ScpConstants.Language>, val lang: ScpConstants.Language) :
        ViewCommand<RandomArticleView>("showLanguageChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showLanguageChooser(langs, lang)
        }
    }


    /**
     * Message calls are single deliveries: a message sent while detached waits in the queue, is
     * shown once and is then removed.
     */
    override fun showMessage(message: String, duration: Int) {


        val command = ShowMessageCommand(message, duration)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showMessage(message, duration) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String, val duration: Int) :
        ViewCommand<RandomArticleView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showMessage(message, duration)
        }
    }

    /**
     * Three showMessage overloads share the tag "showMessage", but each has its own command class
     * so that replay calls the matching overload.
     */
    override fun showMessage(messageResId: Int) {
        val command = ShowMessage1Command(messageResId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showMessage(messageResId) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessage1Command(val messageResId: Int) :
        ViewCommand<RandomArticleView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showMessage(messageResId)
        }
    }


    /**
     * args arrives as an array and is spread back into a vararg call, both here and when the
     * command is replayed.
     */
    override fun showMessage(messageResId: Int, vararg args: Any) {
        val command = ShowMessage2Command(messageResId, args)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showMessage(messageResId, *args) }
        viewCommands.afterApply(command)
    }

    /**
     * Typed Array<out Any> to match the array type of the vararg parameter.
     */
    inner class ShowMessage2Command(val messageResId: Int, val args: Array<out Any>) :
        ViewCommand<RandomArticleView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showMessage(messageResId, *args)
        }
    }

    /**
     * The action lambda is kept inside the queued command, so anything it captures stays
     * referenced until the snackbar is delivered.
     */
    override fun showSnackBarMessage(messageResId: Int, actionResId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessageCommand(messageResId, actionResId, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showSnackBarMessage(messageResId, actionResId, duration, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessageCommand(val messageResId: Int, val actionResId: Int, val duration: Int, val action: () -> Unit) :
        ViewCommand<RandomArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showSnackBarMessage(messageResId, actionResId, duration, action)
        }
    }

    /**
     * Same one-shot flow, with ready text in place of resource ids.
     */
    override fun showSnackBarMessage(message: String, actionText: String, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage1Command(message, actionText, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showSnackBarMessage(message, actionText, duration, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage1Command(val message: String, val actionText: String, val duration: Int, val action: () -> Unit) :
        ViewCommand<RandomArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showSnackBarMessage(message, actionText, duration, action)
        }
    }

    /**
     * Unlike the vararg showMessage, args here is a plain Array<Any> and is passed through without
     * spreading.
     */
    override fun showSnackBarMessage(messageResId: Int, actionResId: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage2Command(messageResId, actionResId, args, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showSnackBarMessage(messageResId, actionResId, args, duration, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage2Command(val messageResId: Int, val actionResId: Int, val args: Array<Any>, val duration: Int, val action: () -> Unit) :
        ViewCommand<RandomArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showSnackBarMessage(messageResId, actionResId, args, duration, action)
        }
    }

    /**
     * Same shape as the other snackbar overloads; anchorResId is only carried through to the view.
     */
    override fun showSnackBarMessage(messageResId: Int, actionResId: Int, anchorResId: Int, duration: Int, action: () -> Unit) {
        val command = ShowSnackBarMessage3Command(messageResId, actionResId, anchorResId, duration, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        this.views.forEach { it.showSnackBarMessage(messageResId, actionResId, anchorResId, duration, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackBarMessage3Command(val messageResId: Int, val actionResId: Int, val anchorResId: Int, val duration: Int, val action: () -> Unit) :
        ViewCommand<RandomArticleView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RandomArticleView) {
            mvpView.showSnackBarMessage(messageResId, actionResId, anchorResId, duration, action)
        }
    }


}

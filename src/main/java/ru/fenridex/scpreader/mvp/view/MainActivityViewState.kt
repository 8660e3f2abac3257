/*
 * Implements MainActivityView as a Moxy view state between presenter and views. Each method wraps
 * its arguments in a ViewCommand, passes it to viewCommands.beforeApply, calls the same method on
 * every attached view, then calls afterApply. All commands use OneExecutionStateStrategy: a
 * command issued while no view is attached stays queued and is delivered once when a view
 * attaches, then dropped after it has been applied. Numbered command classes tell the overloads
 * apart, and the overloads share the tags showMessage and showSnackBarMessage.
 */
package ru.fenridex.scpreader.mvp.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `MainActivityView$$State` : MvpViewState<MainActivityView>(), MainActivityView {
  override fun showMessage(text: String, duration: Int) {
    val command = ShowMessageCommand(text, duration)
    viewCommands.beforeApply(command)

    // Returning here skips afterApply, so the command stays queued for the next view that attaches
    // and is not lost.
    if (hasNotView()) {
      return
    }

    // Every attached view gets the direct call; the command object serves only the queue.
    for (view in views) {
      view.showMessage(text, duration)
    }

    viewCommands.afterApply(command)
  }

  override fun showMessage(messageRes: Int) {
    val command = ShowMessage1Command(messageRes)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    for (view in views) {
      view.showMessage(messageRes)
    }

    viewCommands.afterApply(command)
  }

  /**
   * Inside the function the vararg is an array; the command keeps it, and apply spreads it with *
   * so a replay calls the view with the same arguments.
   */
  override fun showMessage(messageRes: Int, vararg param2: Any) {
    val command = ShowMessage2Command(messageRes, param2)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    for (view in views) {
      view.showMessage(messageRes, *param2)
    }

    viewCommands.afterApply(command)
  }

  /**
   * The action lambda is stored in the command, so a queued snackbar keeps its callback, and
   * anything the callback captures, until the command is applied.
   */
  override fun showSnackBarMessage(messageRes: Int, actionRes: Int, duration: Int, action: () -> Unit) {
    val command = ShowSnackBarMessageCommand(messageRes, actionRes, duration, action)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    for (view in views) {
      view.showSnackBarMessage(messageRes, actionRes, duration, action)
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
   * Unlike showMessage's vararg, args is a plain Array<Any> and is passed on without spreading.
   */
  override fun showSnackBarMessage(messageRes: Int, actionRes: Int, args: Array<Any>, duration: Int, action: () -> Unit) {
    val command = ShowSnackBarMessage2Command(messageRes, actionRes, args, duration, action)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    for (view in views) {
      view.showSnackBarMessage(messageRes, actionRes, args, duration, action)
    }

    viewCommands.afterApply(command)
  }

  override fun showSnackBarMessage(messageRes: Int, actionRes: Int, duration: Int, position: Int, action: () -> Unit) {
    val command = ShowSnackBarMessage3Command(messageRes, actionRes, duration, position, action)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
      return
    }

    for (view in views) {
      view.showSnackBarMessage(messageRes, actionRes, duration, position, action)
    }

    viewCommands.afterApply(command)
  }

  /**
   * Each apply replays one overload with the stored arguments; the tag and strategy class given to
   * ViewCommand control how viewCommands queues it.
   */
  open inner class ShowMessageCommand(
      val text: String,
      val duration: Int
  ) : ViewCommand<MainActivityView>("showMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: MainActivityView) {
      mvpView.showMessage(text, duration)
    }
  }

  open inner class ShowMessage1Command(
      val messageRes: Int
  ) : ViewCommand<MainActivityView>("showMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: MainActivityView) {
      mvpView.showMessage(messageRes)
    }
  }

  /**
   * Typed Array<out Any> because that is the type a vararg Any parameter has inside its function.
   */
  open inner class ShowMessage2Command(
      val messageRes: Int,
      val param2: Array<out Any>
  ) : ViewCommand<MainActivityView>("showMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: MainActivityView) {
      mvpView.showMessage(messageRes, *param2)
    }
  }

  open inner class ShowSnackBarMessageCommand(
      val messageRes: Int,
      val actionRes: Int,
      val duration: Int,
      val action: () -> Unit
  ) : ViewCommand<MainActivityView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: MainActivityView) {
      mvpView.showSnackBarMessage(messageRes, actionRes, duration, action)
    }
  }

  open inner class ShowSnackBarMessage1Command(
      val text: String,
      val actionText: String,
      val duration: Int,
      val action: () -> Unit
  ) : ViewCommand<MainActivityView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: MainActivityView) {
      mvpView.showSnackBarMessage(text, actionText, duration, action)
    }
  }

  open inner class ShowSnackBarMessage2Command(
      val messageRes: Int,
      val actionRes: Int,
      val args: Array<Any>,
      val duration: Int,
      val action: () -> Unit
  ) : ViewCommand<MainActivityView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: MainActivityView) {
      mvpView.showSnackBarMessage(messageRes, actionRes, args, duration, action)
    }
  }

  /**
   * Same as ShowSnackBarMessageCommand plus a position argument.
   */
  open inner class ShowSnackBarMessage3Command(
      val messageRes: Int,
      val actionRes: Int,
      val duration: Int,
      val position: Int,
      val action: () -> Unit
  ) : ViewCommand<MainActivityView>("showSnackBarMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: MainActivityView) {
      mvpView.showSnackBarMessage(messageRes, actionRes, duration, position, action)
    }
  }
}

// Stand-in for Cicerone 5's ru.terrakok.cicerone.Router (library not served): own code written from the callers.
package ru.terrakok.cicerone

import android.os.Handler
import android.os.Looper
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

/**
 * Turns the presenters' navigation calls into commands for the attached navigator.
 */
open class Router {

    internal val commandBuffer = CommandBuffer()

    /** Opens the screen on top of the current one. */
    fun navigateTo(screen: Screen) = executeCommands(Forward(screen))

    /** Clears the back stack and shows the screen as its only entry. */
    fun newRootScreen(screen: Screen) = executeCommands(BackTo(null), Replace(screen))

    /** Clears the back stack, shows the first screen as root and opens the others on top of it in order. */
    fun newRootChain(vararg screens: Screen) {
        val commands = mutableListOf<Command>(BackTo(null))
        screens.forEachIndexed { index, screen -> commands.add(if (index == 0) Replace(screen) else Forward(screen)) }
        executeCommands(*commands.toTypedArray())
    }

    /** Closes the current screen; on the root screen it closes the activity. */
    fun exit() = executeCommands(Back())

    protected fun executeCommands(vararg commands: Command) = commandBuffer.executeCommands(commands)
}

/**
 * Passes commands to the navigator on the main thread. While no navigator is attached they wait, in order, and are
 * applied as soon as one is set.
 */
internal class CommandBuffer : NavigatorHolder {

    private var navigator: Navigator? = null
    private val pendingCommands = ArrayDeque<Array<out Command>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pendingCommands.isNotEmpty()) {
            val current = this.navigator ?: break
            current.applyCommands(pendingCommands.removeFirst())
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<out Command>) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { executeCommands(commands) }
            return
        }
        navigator?.applyCommands(commands) ?: pendingCommands.addLast(commands)
    }
}

// Stand-in for Cicerone 5's ru.terrakok.cicerone.android.support.SupportAppNavigator (library not served): own code
// written from the callers.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

/**
 * Shows the screens' fragments in the activity's container through its FragmentManager. Every screen opened on top
 * of the root gets a back stack entry named by its key; going back past the root finishes the activity.
 */
open class SupportAppNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int
) : Navigator {

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /** Names of the back stack entries, kept in step with the transactions committed in this batch. */
    private val localStack = mutableListOf<String>()

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        localStack.clear()
        for (index in 0 until fragmentManager.backStackEntryCount) {
            localStack.add(fragmentManager.getBackStackEntryAt(index).name.orEmpty())
        }
        commands.forEach { applyCommand(it) }
    }

    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command.screen as SupportAppScreen)
            is Replace -> replace(command.screen as SupportAppScreen)
            is Back -> back()
            is BackTo -> backTo(command.screen)
        }
    }

    private fun forward(screen: SupportAppScreen) {
        fragmentManager.beginTransaction()
            .replace(containerId, screen.getFragment(), screen.screenKey)
            .addToBackStack(screen.screenKey)
            .commit()
        localStack.add(screen.screenKey)
    }

    private fun replace(screen: SupportAppScreen) {
        if (localStack.isEmpty()) {
            fragmentManager.beginTransaction()
                .replace(containerId, screen.getFragment(), screen.screenKey)
                .commit()
        } else {
            fragmentManager.popBackStack()
            localStack.removeAt(localStack.lastIndex)
            forward(screen)
        }
    }

    private fun back() {
        if (localStack.isEmpty()) {
            activity.finish()
        } else {
            fragmentManager.popBackStack()
            localStack.removeAt(localStack.lastIndex)
        }
    }

    private fun backTo(screen: Screen?) {
        val index = if (screen == null) -1 else localStack.lastIndexOf(screen.screenKey)
        if (index == -1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            localStack.clear()
        } else {
            fragmentManager.popBackStack(screen!!.screenKey, 0)
            while (localStack.size > index + 1) localStack.removeAt(localStack.lastIndex)
        }
    }
}

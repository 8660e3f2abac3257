// Stand-in for Cicerone 5's ru.terrakok.cicerone.Navigator (library not served): own code written from the callers.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

/**
 * Carries out the router's commands on the screen that holds it.
 */
interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}

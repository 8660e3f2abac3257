// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands (library not served): own code written from the callers.
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

/** A navigation step sent from the router to the navigator. */
interface Command

/** Opens the screen on top of the current one. */
class Forward(val screen: Screen) : Command

/** Shows the screen in place of the current one. */
class Replace(val screen: Screen) : Command

/** Closes the current screen. */
class Back : Command

/** Goes back to the screen, or to the root when it is null or not in the back stack. */
class BackTo(val screen: Screen?) : Command

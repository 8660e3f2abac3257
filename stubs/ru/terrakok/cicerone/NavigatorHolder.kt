// Stand-in for Cicerone 5's ru.terrakok.cicerone.NavigatorHolder (library not served): own code written from the callers.
package ru.terrakok.cicerone

/**
 * The activity attaches its navigator here while it is resumed and removes it when paused.
 */
interface NavigatorHolder {
    fun setNavigator(navigator: Navigator)
    fun removeNavigator()
}

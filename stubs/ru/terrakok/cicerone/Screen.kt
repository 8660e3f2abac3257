// Stand-in for Cicerone 5's ru.terrakok.cicerone.Screen (library not served): own code written from the callers.
package ru.terrakok.cicerone

/**
 * A place the app can navigate to. The key names the screen in the fragment back stack.
 */
abstract class Screen {
    open val screenKey: String
        get() = javaClass.name
}

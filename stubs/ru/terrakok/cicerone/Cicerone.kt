// Stand-in for Cicerone 5's ru.terrakok.cicerone.Cicerone (library not served): own code written from the callers.
package ru.terrakok.cicerone

/**
 * One router and the holder its navigator is attached to.
 */
class Cicerone private constructor(val router: Router) {

    val navigatorHolder: NavigatorHolder
        get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create() = Cicerone(Router())
    }
}

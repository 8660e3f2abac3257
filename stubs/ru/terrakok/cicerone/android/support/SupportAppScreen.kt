// Stand-in for Cicerone 5's ru.terrakok.cicerone.android.support.SupportAppScreen (library not served): own code
// written from the callers.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.Screen

/**
 * A screen shown as a fragment; a new fragment is built each time it is opened.
 */
abstract class SupportAppScreen : Screen() {
    abstract fun getFragment(): Fragment
}

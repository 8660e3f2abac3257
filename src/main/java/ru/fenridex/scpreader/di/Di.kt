/*
 * Scope name strings for Toothpick; NetworkModule opens the APP scope by this name.
 */
package ru.fenridex.scpreader.di

object Di {

    object Scope {
        const val APP = "APP"
        const val MAIN_ACTIVITY = "MAIN_ACTIVITY"
    }

}

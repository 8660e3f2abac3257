// Stand-in for Toothpick's smoothie-lifecycle toothpick.smoothie.lifecycle.closeOnDestroy (library not served), on top
// of toothpick-runtime 3.1.0: own code written from the callers.
package toothpick.smoothie.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import toothpick.Scope
import toothpick.Toothpick

/**
 * Closes this scope (and its sub-scopes) when the owner is destroyed.
 */
fun Scope.closeOnDestroy(owner: LifecycleOwner): Scope {
    val scopeName = name
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            Toothpick.closeScope(scopeName)
        }
    })
    return this
}

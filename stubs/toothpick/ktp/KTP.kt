// Stand-in for Toothpick KTP's toothpick.ktp.KTP (library not served), on top of toothpick-runtime 3.1.0: own code
// written from the callers.
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.delegate.DelegateNotifier

/**
 * Opens Toothpick scopes whose inject() also fills the target's `by inject()` and EagerDelegateProvider properties.
 */
object KTP {

    fun openScope(name: Any): Scope = KTPScope(Toothpick.openScope(name))

    fun openScopes(vararg names: Any): Scope = KTPScope(Toothpick.openScopes(*names))
}

/**
 * A runtime scope that, after the usual member injection, hands itself to the delegates registered on the target.
 */
internal class KTPScope(private val scope: Scope) : Scope by scope {

    override fun installModules(vararg modules: Module): Scope {
        scope.installModules(*modules)
        return this
    }

    override fun openSubScope(subScopeName: Any): Scope = KTPScope(scope.openSubScope(subScopeName))

    override fun inject(obj: Any) {
        scope.inject(obj)
        DelegateNotifier.injectDelegates(obj, this)
    }
}

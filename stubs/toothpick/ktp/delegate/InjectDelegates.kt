// Stand-in for Toothpick KTP's toothpick.ktp.delegate (inject(), EagerDelegateProvider; library not served), on top of
// toothpick-runtime 3.1.0: own code written from the callers.
package toothpick.ktp.delegate

import java.util.WeakHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import toothpick.Scope

/**
 * A property filled from the scope that injects its owner (KTP.openScope(...).inject(owner)). The instance is looked
 * up on first read.
 */
inline fun <reified T : Any> inject(): LazyDelegateProvider<T> = LazyDelegateProvider(T::class.java)

class LazyDelegateProvider<T : Any>(private val clazz: Class<T>) {
    operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): ReadOnlyProperty<Any, T> =
        LazyDelegate(clazz).also { DelegateNotifier.register(thisRef, it) }
}

/**
 * Like inject(), but the instance is looked up as soon as the owner is injected.
 */
class EagerDelegateProvider<T : Any>(private val clazz: Class<T>) {
    operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): ReadOnlyProperty<Any, T> =
        EagerDelegate(clazz).also { DelegateNotifier.register(thisRef, it) }
}

internal abstract class InjectDelegate<T : Any>(protected val clazz: Class<T>) : ReadOnlyProperty<Any, T> {
    abstract fun onInject(scope: Scope)
}

private class LazyDelegate<T : Any>(clazz: Class<T>) : InjectDelegate<T>(clazz) {
    private var scope: Scope? = null
    private val instance by lazy {
        val injectingScope = scope ?: throw IllegalStateException("${clazz.name} read before its owner was injected")
        injectingScope.getInstance(clazz)
    }

    override fun onInject(scope: Scope) {
        this.scope = scope
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T = instance
}

private class EagerDelegate<T : Any>(clazz: Class<T>) : InjectDelegate<T>(clazz) {
    private var instance: T? = null

    override fun onInject(scope: Scope) {
        instance = scope.getInstance(clazz)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        instance ?: throw IllegalStateException("${clazz.name} read before its owner was injected")
}

/**
 * The delegates of each owner, kept until the owner is collected.
 */
internal object DelegateNotifier {
    private val delegates = WeakHashMap<Any, MutableList<InjectDelegate<*>>>()

    fun register(owner: Any, delegate: InjectDelegate<*>) = synchronized(delegates) {
        delegates.getOrPut(owner) { mutableListOf() }.add(delegate)
    }

    fun injectDelegates(owner: Any, scope: Scope) {
        val ownerDelegates = synchronized(delegates) { delegates[owner]?.toList() } ?: return
        ownerDelegates.forEach { it.onInject(scope) }
    }
}

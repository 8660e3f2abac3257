/*
 * Base for the app's presenters: it holds the router and one CompositeDisposable that subclasses
 * add their subscriptions to. It logs construction, first attach and destroy.
 */
package ru.fenridex.scpreader.mvp

import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable
import moxy.MvpPresenter
import ru.terrakok.cicerone.Router
import timber.log.Timber

abstract class BasePresenter<V : BaseMvpView>
internal constructor(
        protected open val router: Router
) : MvpPresenter<V>() {
    protected val compositeDisposable = CompositeDisposable()

    init {
        Timber.d("constructor: ${this::class.java.simpleName}")
    }

    @CallSuper
    override fun onFirstViewAttach() {
        Timber.d("onFirstViewAttach: ${this::class.java.simpleName}")
        super.onFirstViewAttach()
    }

    @CallSuper
    override fun onDestroy() {
        Timber.d("onDestroy: ${this::class.java.simpleName}")
        // Disposes every subscription that subclasses added, before Moxy finishes destroying the
        // presenter; @CallSuper is what ensures this still runs in overrides.
        compositeDisposable.clear()
        super.onDestroy()
    }
}

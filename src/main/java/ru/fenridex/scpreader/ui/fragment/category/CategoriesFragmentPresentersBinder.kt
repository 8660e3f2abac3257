/*
 * Links CategoriesFragment's presenter property to Moxy through one field descriptor. Moxy uses
 * the descriptor's providePresenter to get a presenter from the fragment's own factory. It then
 * calls bind to store that instance in the fragment's lateinit presenter.
 */
package ru.fenridex.scpreader.ui.fragment.category

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.category.CategoriesPresenter

// Moxy finds this binder by its class name
class `CategoriesFragment$$PresentersBinder` : moxy.PresenterBinder<CategoriesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CategoriesFragment>> {
        val presenters = ArrayList<PresenterField<in CategoriesFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

    inner class PresenterBinder : PresenterField<CategoriesFragment>(
        "presenter",
        null,
        CategoriesPresenter::class.java
    ) {

        override fun bind(target: CategoriesFragment?, presenter: MvpPresenter<*>?) {
            // Fails when the target is null or the presenter is not a CategoriesPresenter.
            target!!.presenter = presenter as CategoriesPresenter
        }

        override fun providePresenter(delegated: CategoriesFragment?): MvpPresenter<*> {
            // Delegates creation to the fragment, so the scope lookup stays in
            // CategoriesFragment.providePresenter.
            return delegated!!.providePresenter()
        }

    }
}

/*
 * Gives Moxy the single presenter field of MainFragment, registered as "presenter" with
 * MainPresenter as its class. Moxy gets the instance from the fragment's providePresenter and
 * writes it back through bind.
 */
package ru.fenridex.scpreader.ui.fragment.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.main.MainPresenter

// Moxy finds this binder by its class name
class `MainFragment$$PresentersBinder` : moxy.PresenterBinder<MainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainFragment>> {
        val presenters = ArrayList<PresenterField<in MainFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

    inner class PresenterBinder : PresenterField<MainFragment>(
        "presenter",
        null,
        MainPresenter::class.java
    ) {

        override fun bind(target: MainFragment?, presenter: MvpPresenter<*>?) {
            // Both parameters are nullable, and !! throws at once if either method gets a null
            // fragment.
            target!!.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: MainFragment?): MvpPresenter<*> {
            return delegated!!.providePresenter()
        }
    }
}

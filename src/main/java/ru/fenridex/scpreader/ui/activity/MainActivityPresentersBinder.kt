/*
 * Tells Moxy about the single presenter field of MainActivity. bind fills the field named
 * presenter, which has a null tag, through a cast to MainActivityPresenter. New instances come
 * from the activity's own providePresenter.
 */
package ru.fenridex.scpreader.ui.activity

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.fenridex.scpreader.mvp.presenter.MainActivityPresenter

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> {
        val list = ArrayList<PresenterField<in MainActivity>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<MainActivity>("presenter", null, MainActivityPresenter::class.java) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            target.presenter = presenter as MainActivityPresenter
        }

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

}

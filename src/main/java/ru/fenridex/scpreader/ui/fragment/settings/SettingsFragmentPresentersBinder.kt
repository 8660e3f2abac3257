/*
 * Generated Moxy binder for SettingsFragment that exposes one presenter field, "presenter". Moxy
 * obtains the instance through the fragment's providePresenter, which resolves it from the "APP"
 * scope. bind casts that instance and assigns it to the fragment's lateinit presenter.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.settings.SettingsPresenter

class `SettingsFragment$$PresentersBinder` :
    moxy.PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SettingsFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder :
        PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

/*
 * Binds Moxy's presenter to DesignSettingsFragment through one field named "presenter". That field
 * gets its presenter from the fragment's own providePresenter and assigns the result to the
 * fragment's lateinit property.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.settings.DesignSettingsPresenter

class `DesignSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<DesignSettingsFragment>() {
    override fun getPresenterFields() =
        mutableListOf<PresenterField<in DesignSettingsFragment>>().apply {
            add(PresenterBinder())
        }


    inner class PresenterBinder : PresenterField<DesignSettingsFragment>(
        "presenter",
        null,
        DesignSettingsPresenter::class.java
    )
    {
        override fun bind(target: DesignSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as DesignSettingsPresenter
        }

        override fun providePresenter(delegated: DesignSettingsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

/*
 * Generated Moxy binder for NotificationSettingsFragment that declares a single presenter field
 * named "presenter". Moxy obtains the instance through the fragment's own providePresenter, so it
 * comes from the Toothpick "APP" scope. bind then casts it and assigns it to the fragment's
 * lateinit field.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.settings.NotificationSettingsPresenter

class `NotificationSettingsFragment$$PresentersBinder` :
    moxy.PresenterBinder<NotificationSettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in NotificationSettingsFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder :
        PresenterField<NotificationSettingsFragment>("presenter", null, NotificationSettingsPresenter::class.java) {
        override fun bind(target: NotificationSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as NotificationSettingsPresenter
        }

        override fun providePresenter(delegated: NotificationSettingsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

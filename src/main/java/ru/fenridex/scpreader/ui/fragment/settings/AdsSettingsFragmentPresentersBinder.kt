/*
 * Gives Moxy the one presenter field of AdsSettingsFragment, registered as "presenter" with
 * AdsSettingsPresenter as its class. The fragment's providePresenter makes the instance, and bind
 * puts it into the fragment's field.
 */
package ru.fenridex.scpreader.ui.fragment.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.settings.AdsSettingsPresenter

class `AdsSettingsFragment$$PresentersBinder` :
    moxy.PresenterBinder<AdsSettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AdsSettingsFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder :
        PresenterField<AdsSettingsFragment>("presenter", null, AdsSettingsPresenter::class.java) {
        override fun bind(target: AdsSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class declared for this field.
            target.presenter = presenter as AdsSettingsPresenter
        }

        override fun providePresenter(delegated: AdsSettingsFragment): MvpPresenter<*> {
            // The fragment parameter is non-null here, so the call needs no null check.
            return delegated.providePresenter()
        }
    }
}

/*
 * Binds SavedFragment's presenter for Moxy. It declares one presenter field, "presenter", with a
 * null tag and the SavedPresenter type. The presenter is created through the fragment's
 * providePresenter and assigned back to the fragment in bind.
 */
package ru.fenridex.scpreader.ui.fragment.category

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.category.SavedPresenter

class `SavedFragment$$PresentersBinder` : moxy.PresenterBinder<SavedFragment>() {

    inner class PresenterBinder : PresenterField<SavedFragment>(
        "presenter",
        null,
        SavedPresenter::class.java
    ) {

        override fun bind(target: SavedFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared with the SavedPresenter class.
            target.presenter = presenter as SavedPresenter
        }

        override fun providePresenter(delegated: SavedFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SavedFragment>> =
        mutableListOf(PresenterBinder())
}

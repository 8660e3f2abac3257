/*
 * Binds ImageFragment's presenter for Moxy. It declares one field, "presenter", with a null tag
 * and the ImagePresenter type. The presenter is created through the fragment's providePresenter
 * and assigned back to the fragment in bind.
 */
package ru.fenridex.scpreader.ui.fragment.image

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.image.ImagePresenter

class `ImageFragment$$PresentersBinder` : moxy.PresenterBinder<ImageFragment>() {

    inner class PresenterBinder : PresenterField<ImageFragment>(
        "presenter",
        null,
        ImagePresenter::class.java
    ) {

        override fun bind(target: ImageFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared with the ImagePresenter class.
            target.presenter = presenter as ImagePresenter
        }

        override fun providePresenter(delegated: ImageFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ImageFragment>> =
        mutableListOf(PresenterBinder())
}

/*
 * Connects Moxy to MassDownloadFragment's presenter field. Moxy gets one PresenterField for
 * "presenter", which obtains its instance from the fragment's providePresenter and then assigns it
 * back onto the fragment.
 */
package ru.fenridex.scpreader.ui.fragment.category

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.category.MassDownloadPresenter

class `MassDownloadFragment$$PresentersBinder` : moxy.PresenterBinder<MassDownloadFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MassDownloadFragment>> =
        mutableListOf(
            PresenterBinder()
        )

    inner class PresenterBinder : PresenterField<MassDownloadFragment>(
        "presenter",
        null,
        MassDownloadPresenter::class.java
    ) {
        override fun bind(target: MassDownloadFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over any presenter other than a MassDownloadPresenter.
            target.presenter = presenter as MassDownloadPresenter
        }

        override fun providePresenter(delegated: MassDownloadFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}

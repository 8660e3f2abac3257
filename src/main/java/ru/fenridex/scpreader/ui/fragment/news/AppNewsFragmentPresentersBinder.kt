/*
 * Tells Moxy how to create and attach AppNewsFragment's presenter. It registers one PresenterField
 * for the "presenter" property. That field builds the instance through the fragment's
 * providePresenter and writes it back into the property.
 */
package ru.fenridex.scpreader.ui.fragment.news

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.news.AppNewsPresenter

class `AppNewsFragment$$PresentersBinder` : moxy.PresenterBinder<AppNewsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AppNewsFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    /**
     * The tag is null and the presenter class is AppNewsPresenter.
     */
    inner class PresenterBinder : PresenterField<AppNewsFragment>(
            "presenter",
            null,
            AppNewsPresenter::class.java
    ) {
        override fun providePresenter(delegated: AppNewsFragment): MvpPresenter<*> = delegated.providePresenter()
        override fun bind(target: AppNewsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any other presenter type.
            target.presenter = (presenter as AppNewsPresenter)
        }
    }
}

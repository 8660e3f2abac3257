/*
 * Lets Moxy fill IntroFragment's presenter field. It declares one PresenterField named "presenter"
 * with a null tag. That field obtains its instance from the fragment's providePresenter and writes
 * it back with a cast to IntroPresenter.
 */
package ru.fenridex.scpreader.ui.fragment.intro

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.fenridex.scpreader.mvp.presenter.intro.IntroPresenter

class `IntroFragment$$PresentersBinder` : moxy.PresenterBinder<IntroFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in IntroFragment>> {
        return mutableListOf(PresenterBinder())
    }


    inner class PresenterBinder : PresenterField<IntroFragment>("presenter", null, IntroPresenter::class.java) {
        override fun bind(target: IntroFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as IntroPresenter
        }


        override fun providePresenter(delegated: IntroFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }


    }
}

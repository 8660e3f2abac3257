/*
 * Links RandomArticleFragment's presenter property to Moxy through one field descriptor.
 * getPresenterFields returns a list holding just that descriptor. When Moxy needs a presenter, the
 * descriptor's providePresenter asks the fragment to create one, and bind then assigns the
 * instance to the fragment's lateinit presenter property.
 */
package ru.fenridex.scpreader.ui.fragment.article

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.article.RandomArticlePresenter

// Moxy finds this binder by its class name
class `RandomArticleFragment$$PresentersBinder` : moxy.PresenterBinder<RandomArticleFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RandomArticleFragment>> {
        val presenters = ArrayList<PresenterField<in RandomArticleFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

    inner class PresenterBinder : PresenterField<RandomArticleFragment>(
        "presenter",
        null,
        RandomArticlePresenter::class.java
    ) {

        override fun bind(target: RandomArticleFragment?, presenter: MvpPresenter<*>?) {
            // The target must not be null, and the presenter must be a RandomArticlePresenter, or
            // this line throws.
            target!!.presenter = presenter as RandomArticlePresenter
        }

        override fun providePresenter(delegated: RandomArticleFragment?): MvpPresenter<*> {
            return delegated!!.providePresenter()
        }

    }
}

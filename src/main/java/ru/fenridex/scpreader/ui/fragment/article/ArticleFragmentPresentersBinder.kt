/*
 * Gives Moxy the single presenter field of ArticleFragment, registered as "presenter" with
 * ArticlePresenter as its class. The instance comes from the fragment's providePresenter, and bind
 * stores it into the fragment.
 */
package ru.fenridex.scpreader.ui.fragment.article

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.article.ArticlePresenter

// Moxy finds this binder by its class name
class `ArticleFragment$$PresentersBinder` : moxy.PresenterBinder<ArticleFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ArticleFragment>> {
        val presenters = ArrayList<PresenterField<in ArticleFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

    inner class PresenterBinder : PresenterField<ArticleFragment>(
        "presenter",
        null,
        ArticlePresenter::class.java
    ) {

        override fun bind(target: ArticleFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter as ArticlePresenter
        }

        override fun providePresenter(delegated: ArticleFragment?): MvpPresenter<*> {
            // A null fragment makes !! throw here, as it does in bind.
            return delegated!!.providePresenter()
        }
    }
}

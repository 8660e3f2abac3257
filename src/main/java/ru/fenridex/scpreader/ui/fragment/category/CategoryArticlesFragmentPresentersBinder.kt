/*
 * Lets Moxy create the fragment's presenter and attach it. getPresenterFields returns a single
 * field binding for "presenter". Its providePresenter hands the work to the fragment's own
 * @ProvidePresenter method, and bind stores the instance Moxy returns.
 */
package ru.fenridex.scpreader.ui.fragment.category

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.fenridex.scpreader.mvp.presenter.category.CategoryArticlesPresenter

class `CategoryArticlesFragment$$PresentersBinder` :
    moxy.PresenterBinder<CategoryArticlesFragment>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<in CategoryArticlesFragment>>(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<CategoryArticlesFragment>(
        "presenter",
        null,
        CategoryArticlesPresenter::class.java
    ) {
        public override fun providePresenter(
            delegated: CategoryArticlesFragment,
        ): CategoryArticlesPresenter {
            return delegated.providePresenter()
        }

        public override fun bind(
            target: CategoryArticlesFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast throws if Moxy supplies a presenter of any other type.
            target.presenter = presenter as CategoryArticlesPresenter
        }
    }
}

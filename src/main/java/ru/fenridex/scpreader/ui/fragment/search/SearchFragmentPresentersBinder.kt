/*
 * Gives Moxy the fragment's single presenter field: it tells Moxy how to create the
 * SearchPresenter and how to assign it to SearchFragment.presenter. Creation is delegated to the
 * fragment's @ProvidePresenter method, so the presenter comes from the Toothpick scope.
 */
package ru.fenridex.scpreader.ui.fragment.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.fenridex.scpreader.mvp.presenter.search.SearchPresenter

// Moxy looks this class up by name
class `SearchFragment$$PresentersBinder` : moxy.PresenterBinder<SearchFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in SearchFragment>> {
    val result = mutableListOf<PresenterField<in SearchFragment>>()

    result.add(PresenterBinder())
    return result
  }

  inner class PresenterBinder : PresenterField<SearchFragment>(
      "presenter",
      null,
      SearchPresenter::class.java
  ) {
    override fun bind(target: SearchFragment, presenter: MvpPresenter<*>) {
      // The cast holds because this field declares SearchPresenter as its presenter class.
      target.presenter = presenter as SearchPresenter
    }

    override fun providePresenter(delegated: SearchFragment): MvpPresenter<*> =
        delegated.providePresenter()
  }
}

/*
 * Tells Moxy that SubscriptionsBuyFragment has one presenter field named "presenter", how to
 * create its presenter and how to store it in the fragment.
 */
package ru.fenridex.scpreader.ui.fragment.monetization

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.fenridex.scpreader.mvp.presenter.monetization.SubscriptionsBuyPresenter

class `SubscriptionsBuyFragment$$PresentersBinder` : moxy.PresenterBinder<SubscriptionsBuyFragment>() {
  override fun getPresenterFields(): List<PresenterField<in SubscriptionsBuyFragment>> =
      mutableListOf<PresenterField<in SubscriptionsBuyFragment>>().apply {
        add(PresenterBinder())
      }

  inner class PresenterBinder :
      PresenterField<SubscriptionsBuyFragment>(
          "presenter",
          null,
          SubscriptionsBuyPresenter::class.java) {
    override fun bind(target: SubscriptionsBuyFragment, presenter: MvpPresenter<*>) {
      // The cast fails with ClassCastException if a presenter of another type is handed over.
      target.presenter =
          presenter as ru.fenridex.scpreader.mvp.presenter.monetization.SubscriptionsBuyPresenter
    }

    /**
     * Creation is delegated to the fragment's providePresenter, so the "APP" Toothpick scope
     * decides which instance is used.
     */
    override fun providePresenter(delegated: SubscriptionsBuyFragment): MvpPresenter<*> =
        delegated.providePresenter()
  }
}

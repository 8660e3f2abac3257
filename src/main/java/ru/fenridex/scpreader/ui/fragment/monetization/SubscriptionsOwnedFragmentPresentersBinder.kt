package ru.fenridex.scpreader.ui.fragment.monetization

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.fenridex.scpreader.mvp.presenter.monetization.SubscriptionsOwnedPresenter

/**
 * Tells Moxy that SubscriptionsOwnedFragment has one presenter field named "presenter", how to
 * create its presenter and how to assign it to the fragment.
 */
class `SubscriptionsOwnedFragment$$PresentersBinder` : moxy.PresenterBinder<SubscriptionsOwnedFragment>() {
  override fun getPresenterFields():
      List<PresenterField<in SubscriptionsOwnedFragment>> =
      mutableListOf<PresenterField<in SubscriptionsOwnedFragment>>().apply {
        add(PresenterBinder())
      }

  inner class PresenterBinder :
      PresenterField<SubscriptionsOwnedFragment>(
          "presenter",
          null,
          SubscriptionsOwnedPresenter::class.java) {
    override fun bind(target: SubscriptionsOwnedFragment, presenter: MvpPresenter<*>) {
      // The cast fails with ClassCastException if a presenter of another type is handed over.
      target.presenter =
          presenter as ru.fenridex.scpreader.mvp.presenter.monetization.SubscriptionsOwnedPresenter
    }

    /**
     * Creation is delegated to the fragment's providePresenter, so the "APP" Toothpick scope
     * decides which instance is used.
     */
    override fun providePresenter(delegated: SubscriptionsOwnedFragment): MvpPresenter<*> =
        delegated.providePresenter()
  }
}

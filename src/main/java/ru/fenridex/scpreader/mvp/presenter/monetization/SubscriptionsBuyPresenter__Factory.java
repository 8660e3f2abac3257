/*
 * Builds a SubscriptionsBuyPresenter for the Toothpick dependency injection library by taking its
 * four collaborators from a scope and passing them to the constructor. createInstance asks
 * getTargetScope which scope to read from. That method returns the scope it was given, so every
 * lookup runs against the caller's scope. All five annotation flags answer false, so the library
 * gets no marker asking it to keep or release a shared instance.
 */
package ru.fenridex.scpreader.mvp.presenter.monetization;

import ru.fenridex.scpreader.interactor.monetization.PurchasesInteractor;
import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.fenridex.scpreader.model.converter.PurchaseConverter;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscriptionsBuyPresenter__Factory implements Factory<SubscriptionsBuyPresenter> {

  @Override
  public SubscriptionsBuyPresenter createInstance(Scope scope) {
    // Lookups go through getTargetScope so they follow whatever scope that method picks; here it
    // is the same object.
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    PurchasesInteractor purchasesInteractor = targetScope.getInstance(PurchasesInteractor.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    PurchaseConverter purchaseConverter = targetScope.getInstance(PurchaseConverter.class);
    // Each call builds a new presenter, with arguments in the constructor's order of router,
    // purchases, user and converter.
    return new SubscriptionsBuyPresenter(router, purchasesInteractor, userInteractor, purchaseConverter);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns its argument unchanged, so no other scope is chosen for resolution.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

/*
 * Supplies Toothpick with SubscriptionsOwnedPresenter instances built from a Router and a
 * PurchasesInteractor found in the given scope. getTargetScope returns that scope unchanged, so
 * createInstance resolves both dependencies from it. Every annotation query answers false, so no
 * singleton, releasable or scope binding is signalled.
 */
package ru.fenridex.scpreader.mvp.presenter.monetization;

import ru.fenridex.scpreader.interactor.monetization.PurchasesInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscriptionsOwnedPresenter__Factory implements Factory<SubscriptionsOwnedPresenter> {

  @Override
  public SubscriptionsOwnedPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    PurchasesInteractor purchasesInteractor = targetScope.getInstance(PurchasesInteractor.class);
    // Each call to createInstance constructs a fresh presenter; the router comes first, then the
    // purchases interactor.
    return new SubscriptionsOwnedPresenter(router, purchasesInteractor);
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
   * Identity mapping: the scope passed in is the scope searched.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

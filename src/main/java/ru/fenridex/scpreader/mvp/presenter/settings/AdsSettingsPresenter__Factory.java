/*
 * Produces an AdsSettingsPresenter for Toothpick by fetching six collaborators from the incoming
 * scope: a router plus auth, settings, user, ads and purchases interactors. getTargetScope returns
 * that scope unchanged, and createInstance reads every dependency from it before calling the
 * constructor once. Each annotation flag returns false, so no singleton, releasable or scoped
 * handling is signalled.
 */
package ru.fenridex.scpreader.mvp.presenter.settings;

import ru.fenridex.scpreader.interactor.monetization.PurchasesInteractor;
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.interactor.user.AuthInteractor;
import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AdsSettingsPresenter__Factory implements Factory<AdsSettingsPresenter> {

  @Override
  public AdsSettingsPresenter createInstance(Scope scope) {
    // The scope is fetched once and reused for all six lookups, so they are resolved from the same
    // place.
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    SettingsInteractor settingsInteractor = targetScope.getInstance(SettingsInteractor.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ScpAdsInteractor scpAdsInteractor = targetScope.getInstance(ScpAdsInteractor.class);
    PurchasesInteractor purchasesInteractor = targetScope.getInstance(PurchasesInteractor.class);
    // Constructor order is router, auth, settings, user, ads, purchases; it differs from import
    // order, so keep this call in step with the constructor.
    return new AdsSettingsPresenter(router, authInteractor, settingsInteractor, userInteractor, scpAdsInteractor, purchasesInteractor);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * No singleton marker, so each creation yields a distinct presenter.
   */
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
   * Resolution stays in the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

/*
 * Creates a MainPresenter for Toothpick by resolving a Router, a SettingsInteractor, an
 * AuthInteractor and an AppNewsInteractor from the requesting scope and passing them to the
 * constructor in that order. Every call produces a new presenter. The flags are all false, so the
 * injector leaves the presenter unscoped and does not hold it as a singleton.
 */
package ru.fenridex.scpreader.mvp.presenter.main;

import ru.fenridex.scpreader.interactor.news.AppNewsInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.interactor.user.AuthInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class MainPresenter__Factory implements Factory<MainPresenter> {
  @Override
  public MainPresenter createInstance(Scope scope) {
    // If the scope cannot provide any of the four types, the failure happens before construction,
    // so no partly built presenter is returned.
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    SettingsInteractor param2 = (SettingsInteractor)targetScope.getInstance(SettingsInteractor.class);
    AuthInteractor param3 = (AuthInteractor)targetScope.getInstance(AuthInteractor.class);
    AppNewsInteractor param4 = (AppNewsInteractor)targetScope.getInstance(AppNewsInteractor.class);
    MainPresenter presenter = new MainPresenter(param1, param2, param3, param4);
    return presenter;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

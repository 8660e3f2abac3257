/*
 * Builds a SettingsPresenter for Toothpick by resolving a Router and a SettingsInteractor from the
 * incoming scope and passing them to the constructor. getTargetScope keeps that same scope, and
 * every annotation flag answers false, so the library is asked for no shared instance and no scope
 * binding.
 */
package ru.fenridex.scpreader.mvp.presenter.settings;

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsPresenter__Factory implements Factory<SettingsPresenter> {

  @Override
  public SettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    SettingsInteractor settingsInteractor = targetScope.getInstance(SettingsInteractor.class);
    // A new presenter is created on every call; the router is passed first.
    return new SettingsPresenter(router, settingsInteractor);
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
   * Passes the given scope through untouched.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

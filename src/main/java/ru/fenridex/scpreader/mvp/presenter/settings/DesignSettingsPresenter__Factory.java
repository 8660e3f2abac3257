/*
 * Hands Toothpick a way to build DesignSettingsPresenter instances, resolving a Router and a
 * SettingsInteractor from the incoming scope. Because getTargetScope returns its argument and all
 * annotation checks answer false, each call simply reads two bindings from the caller's scope and
 * returns a fresh presenter.
 */
package ru.fenridex.scpreader.mvp.presenter.settings;

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class DesignSettingsPresenter__Factory implements Factory<DesignSettingsPresenter> {

  @Override
  public DesignSettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    SettingsInteractor settingsInteractor = targetScope.getInstance(SettingsInteractor.class);
    // The two arguments follow the constructor's order: router, then settings interactor.
    return new DesignSettingsPresenter(router, settingsInteractor);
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
   * Same scope in, same scope out, so lookups stay local.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

/*
 * Constructs a NotificationSettingsPresenter for Toothpick from three values found in the given
 * scope: a Router, a SettingsInteractor and a NotificationUtils helper. createInstance uses
 * getTargetScope, which returns the scope unchanged, then resolves the three values in turn and
 * passes them to the constructor. Every annotation method answers false, so nothing asks the
 * library to share or release the presenter.
 */
package ru.fenridex.scpreader.mvp.presenter.settings;

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.util.NotificationUtils;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationSettingsPresenter__Factory implements Factory<NotificationSettingsPresenter> {

  @Override
  public NotificationSettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    SettingsInteractor settingsInteractor = targetScope.getInstance(SettingsInteractor.class);
    // NotificationUtils is resolved like the interactors, so it must be bound in this scope too.
    NotificationUtils notificationUtils = targetScope.getInstance(NotificationUtils.class);
    // Each call yields a new presenter with arguments in router, settings, utils order.
    return new NotificationSettingsPresenter(router, settingsInteractor, notificationUtils);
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
   * Returns the argument itself, so the caller's scope is searched.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

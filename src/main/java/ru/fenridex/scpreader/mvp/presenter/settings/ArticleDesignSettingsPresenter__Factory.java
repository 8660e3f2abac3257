/*
 * Creates an ArticleDesignSettingsPresenter for Toothpick from a Router and a SettingsInteractor
 * resolved in the scope it is given. getTargetScope passes that scope through unchanged. Every
 * annotation flag is false, so nothing asks the library to share, release or bind the presenter to
 * a scope.
 */
package ru.fenridex.scpreader.mvp.presenter.settings;

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleDesignSettingsPresenter__Factory implements Factory<ArticleDesignSettingsPresenter> {

  @Override
  public ArticleDesignSettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    SettingsInteractor settingsInteractor = targetScope.getInstance(SettingsInteractor.class);
    // Builds a new instance on every call, router first and settings interactor second.
    return new ArticleDesignSettingsPresenter(router, settingsInteractor);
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
   * No redirection: the caller's scope is used.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

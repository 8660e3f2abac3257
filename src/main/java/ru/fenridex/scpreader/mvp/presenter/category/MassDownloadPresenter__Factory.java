/*
 * Supplies MassDownloadPresenter instances to Toothpick. createInstance resolves a Router, an
 * AuthInteractor, a SettingsInteractor and a DownloadArticleUseCase from the scope returned by
 * getTargetScope, then passes them positionally to the constructor. A new presenter is built on
 * every call. The flags are all false, so the injector does not store the presenter as a singleton
 * or in a scope.
 */
package ru.fenridex.scpreader.mvp.presenter.category;

import ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.interactor.user.AuthInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class MassDownloadPresenter__Factory implements Factory<MassDownloadPresenter> {
  @Override
  public MassDownloadPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    AuthInteractor param2 = (AuthInteractor)targetScope.getInstance(AuthInteractor.class);
    SettingsInteractor param3 = (SettingsInteractor)targetScope.getInstance(SettingsInteractor.class);
    DownloadArticleUseCase param4 = (DownloadArticleUseCase)targetScope.getInstance(DownloadArticleUseCase.class);
    MassDownloadPresenter presenter = new MassDownloadPresenter(param1, param2, param3, param4
    );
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

  /**
   * Returns its argument, so dependencies are looked up from the requesting scope itself.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

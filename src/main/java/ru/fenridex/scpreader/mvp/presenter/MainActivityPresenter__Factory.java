/*
 * Creates a MainActivityPresenter for Toothpick. It resolves a Cicerone Router and news, settings,
 * article-download and category components from the scope, then passes all five to the
 * constructor. Each of these types must be resolvable from the scope before the presenter can be
 * built.
 */
package ru.fenridex.scpreader.mvp.presenter;

import toothpick.Factory;
import toothpick.Scope;

public final class MainActivityPresenter__Factory implements Factory<MainActivityPresenter> {
  @Override
  public MainActivityPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Router is looked up in the caller's scope, so the presenter navigates with whichever
    // Router that scope binds.
    ru.terrakok.cicerone.Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    ru.fenridex.scpreader.interactor.news.AppNewsInteractor appNewsInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.news.AppNewsInteractor.class);
    ru.fenridex.scpreader.interactor.settings.SettingsInteractor settingsInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.settings.SettingsInteractor.class);
    ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase downloadArticleUseCase = targetScope.getInstance(ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase.class);
    ru.fenridex.scpreader.interactor.category.CategoryInteractor categoryInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.category.CategoryInteractor.class);
    // Arguments are positional and must follow the constructor's order: router, news, settings,
    // download, category.
    return new MainActivityPresenter(router, appNewsInteractor, settingsInteractor, downloadArticleUseCase, categoryInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    // Because the binding is unscoped, each request yields a separate presenter.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

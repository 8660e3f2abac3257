/*
 * Creates a RandomArticlePresenter for Toothpick from a Router, a settings interactor and an
 * article interactor, all resolved in the caller's scope. It needs a smaller set of collaborators
 * than ArticlePresenter takes.
 */
package ru.fenridex.scpreader.mvp.presenter.article;

import toothpick.Factory;
import toothpick.Scope;

public final class RandomArticlePresenter__Factory implements Factory<RandomArticlePresenter> {
  @Override
  public RandomArticlePresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so the three lookups below run on the scope passed to
    // createInstance.
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    ru.fenridex.scpreader.interactor.settings.SettingsInteractor settingsInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.settings.SettingsInteractor.class);
    ru.fenridex.scpreader.interactor.article.ArticleInteractor articleInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.article.ArticleInteractor.class);
    // The arguments follow the constructor's order: router, settings, article.
    return new RandomArticlePresenter(router, settingsInteractor, articleInteractor);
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
    // Because the binding is unscoped, each lookup makes a new presenter.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

/*
 * Creates a CategoriesPresenter for the Toothpick injector. createInstance asks the target scope
 * for a Router and three interactors and passes them to the constructor in the order it declares.
 * A new presenter is built on every call. All five annotation flags return false, so the injector
 * neither keeps the presenter as a singleton nor ties it to a scope.
 */
package ru.fenridex.scpreader.mvp.presenter.category;

import ru.fenridex.scpreader.interactor.article.ArticleInteractor;
import ru.fenridex.scpreader.interactor.category.CategoryInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoriesPresenter__Factory implements Factory<CategoriesPresenter> {
  @Override
  public CategoriesPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    CategoryInteractor param2 = (CategoryInteractor)targetScope.getInstance(CategoryInteractor.class);
    ArticleInteractor param3 = (ArticleInteractor)targetScope.getInstance(ArticleInteractor.class);
    SettingsInteractor param4 = (SettingsInteractor)targetScope.getInstance(SettingsInteractor.class);
    CategoriesPresenter presenter = new CategoriesPresenter(param1, param2, param3, param4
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
   * Hands back the incoming scope, so the lookups in createInstance start from whichever scope
   * requested the presenter.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

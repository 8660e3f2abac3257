/*
 * Builds a CategoryArticlesPresenter for Toothpick from seven dependencies fetched out of the
 * target scope: a Router, four interactors and a SessionRepository. createInstance calls new on
 * each invocation. The five flag methods return false, so the injector neither keeps the presenter
 * as a singleton nor ties it to a scope, and does not treat it as releasable.
 */
package ru.fenridex.scpreader.mvp.presenter.category;

import ru.fenridex.scpreader.interactor.article.ArticleInteractor;
import ru.fenridex.scpreader.interactor.article.FavoriteArticleInteractor;
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor;
import ru.fenridex.scpreader.interactor.category.CategoryInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.repository.user.SessionRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoryArticlesPresenter__Factory implements Factory<CategoryArticlesPresenter> {
  @Override
  public CategoryArticlesPresenter createInstance(Scope scope) {
    // All seven lookups run before the constructor, so if the scope cannot supply any one of them
    // the call fails before a presenter is created.
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    SettingsInteractor param2 = (SettingsInteractor)targetScope.getInstance(SettingsInteractor.class);
    ArticleInteractor param3 = (ArticleInteractor)targetScope.getInstance(ArticleInteractor.class);
    CategoryInteractor param4 = (CategoryInteractor)targetScope.getInstance(CategoryInteractor.class);
    FavoriteArticleInteractor param5 = (FavoriteArticleInteractor)targetScope.getInstance(FavoriteArticleInteractor.class);
    ReadArticleInteractor param6 = (ReadArticleInteractor)targetScope.getInstance(ReadArticleInteractor.class);
    SessionRepository param7 = (SessionRepository)targetScope.getInstance(SessionRepository.class);
    // The seven values go in the order the constructor declares them, matching the fetch order
    // above. Adding a constructor parameter needs one more lookup here.
    CategoryArticlesPresenter presenter = new CategoryArticlesPresenter(param1, param2, param3, param4
    , param5, param6, param7);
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

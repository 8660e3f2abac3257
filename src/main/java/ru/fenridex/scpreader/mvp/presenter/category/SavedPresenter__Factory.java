/*
 * Produces a SavedPresenter for Toothpick by fetching a Router, four interactors and a
 * SessionRepository from the target scope and handing them to the constructor in its declared
 * order. createInstance builds a new presenter every time. The annotation flags all return false,
 * so the injector keeps no singleton copy and binds the presenter to no scope.
 */
package ru.fenridex.scpreader.mvp.presenter.category;

import ru.fenridex.scpreader.interactor.article.ArticleInteractor;
import ru.fenridex.scpreader.interactor.article.FavoriteArticleInteractor;
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.repository.user.SessionRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SavedPresenter__Factory implements Factory<SavedPresenter> {
  @Override
  public SavedPresenter createInstance(Scope scope) {
    // Because getTargetScope returns its argument, every lookup below resolves against the scope
    // that requested the presenter.
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    SettingsInteractor param2 = (SettingsInteractor)targetScope.getInstance(SettingsInteractor.class);
    ArticleInteractor param3 = (ArticleInteractor)targetScope.getInstance(ArticleInteractor.class);
    FavoriteArticleInteractor param4 = (FavoriteArticleInteractor)targetScope.getInstance(FavoriteArticleInteractor.class);
    ReadArticleInteractor param5 = (ReadArticleInteractor)targetScope.getInstance(ReadArticleInteractor.class);
    SessionRepository param6 = (SessionRepository)targetScope.getInstance(SessionRepository.class);
    // All six lookups must succeed before this line runs, so a missing binding stops creation
    // before the constructor is reached.
    SavedPresenter presenter = new SavedPresenter(param1, param2, param3, param4, param5
    , param6);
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

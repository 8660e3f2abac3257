/*
 * Assembles a SearchPresenter for Toothpick from seven dependencies: a router, article, settings,
 * favorite and read-article interactors, an article converter and a session repository.
 * createInstance first asks getTargetScope for the scope to use, which is the incoming one, and
 * then resolves each dependency from it one after another. The gathered values go straight into
 * the presenter's constructor. Every annotation flag is false, so the library is told nothing
 * about sharing or releasing the result.
 */
package ru.fenridex.scpreader.mvp.presenter.search;

import ru.fenridex.scpreader.interactor.article.ArticleInteractor;
import ru.fenridex.scpreader.interactor.article.FavoriteArticleInteractor;
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.model.converter.ArticleConverter;
import ru.fenridex.scpreader.repository.user.SessionRepository;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchPresenter__Factory implements Factory<SearchPresenter> {

  @Override
  public SearchPresenter createInstance(Scope scope) {
    // All seven lookups below use this one scope; a binding missing from it is not looked for
    // elsewhere by this factory.
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    ArticleInteractor articleInteractor = targetScope.getInstance(ArticleInteractor.class);
    ArticleConverter articleConverter = targetScope.getInstance(ArticleConverter.class);
    SettingsInteractor settingsInteractor = targetScope.getInstance(SettingsInteractor.class);
    FavoriteArticleInteractor favoriteArticleInteractor = targetScope.getInstance(FavoriteArticleInteractor.class);
    ReadArticleInteractor readArticleInteractor = targetScope.getInstance(ReadArticleInteractor.class);
    // The session repository is taken from the scope directly, not through an interactor like the
    // other data sources.
    SessionRepository sessionRepository = targetScope.getInstance(SessionRepository.class);
    // Argument order must match the constructor: router, article interactor, converter, settings,
    // favorites, read articles, session.
    return new SearchPresenter(router, articleInteractor, articleConverter, settingsInteractor, favoriteArticleInteractor, readArticleInteractor, sessionRepository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False here means the factory marks no single shared SearchPresenter; each createInstance call
   * builds its own.
   */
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
   * Returns the given scope as is.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

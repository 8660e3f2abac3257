/*
 * Creates FavoriteArticleRepository for Toothpick by pulling a FavoriteArticleDao and a
 * FavoriteArticleApi from the requesting scope and passing them to the constructor, DAO first.
 */
package ru.fenridex.scpreader.repository.article;

import ru.fenridex.scpreader.api.FavoriteArticleApi;
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteArticleRepository__Factory implements Factory<FavoriteArticleRepository> {
  @Override
  public FavoriteArticleRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups run before construction, so a missing binding for either one stops creation
    // before the repository exists.
    FavoriteArticleDao favoriteArticleDao = targetScope.getInstance(FavoriteArticleDao.class);
    FavoriteArticleApi favoriteArticleApi = targetScope.getInstance(FavoriteArticleApi.class);
    FavoriteArticleRepository favoriteArticleRepository = new FavoriteArticleRepository(favoriteArticleDao, favoriteArticleApi);
    return favoriteArticleRepository;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * False from this and the other flag methods means no instance is cached, and each request
   * yields a new repository.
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
}

/*
 * Toothpick factory that builds a FavoriteArticleInteractor from four dependencies found in the
 * given scope. These are the favorite-article, article and category repositories, plus the
 * ArticleConverter. Because getTargetScope returns the scope unchanged, lookups happen in the
 * caller's scope.
 */
package ru.fenridex.scpreader.interactor.article;

import ru.fenridex.scpreader.model.converter.ArticleConverter;
import ru.fenridex.scpreader.repository.article.ArticleRepository;
import ru.fenridex.scpreader.repository.article.FavoriteArticleRepository;
import ru.fenridex.scpreader.repository.category.CategoryRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FavoriteArticleInteractor__Factory implements Factory<FavoriteArticleInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public FavoriteArticleInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four lookups run in constructor order; if one of them throws, the later ones are never
    // made and nothing is constructed.
    FavoriteArticleRepository favoriteArticleRepository = targetScope.getInstance(FavoriteArticleRepository.class);
    ArticleRepository articleRepository = targetScope.getInstance(ArticleRepository.class);
    CategoryRepository categoryRepository = targetScope.getInstance(CategoryRepository.class);
    ArticleConverter articleConverter = targetScope.getInstance(ArticleConverter.class);
    // The favorite-article repository comes first and the converter last, matching the
    // constructor's parameters.
    FavoriteArticleInteractor favoriteArticleInteractor = new FavoriteArticleInteractor(favoriteArticleRepository, articleRepository, categoryRepository, articleConverter);
    return favoriteArticleInteractor;
  }

  /**
   * All five flags are false, so Toothpick neither caches this interactor nor marks it releasable;
   * each request builds a new one.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

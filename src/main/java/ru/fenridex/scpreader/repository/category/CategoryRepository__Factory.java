/*
 * Creates CategoryRepository for Toothpick by resolving an ArticleCategoryDao and an
 * ArticleCategoryToLangDao from the requesting scope and passing them to the constructor in that
 * order.
 */
package ru.fenridex.scpreader.repository.category;

import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryDao;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoryRepository__Factory implements Factory<CategoryRepository> {
  @Override
  public CategoryRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ArticleCategoryDao articleCategoryDao = targetScope.getInstance(ArticleCategoryDao.class);
    // ArticleCategoryToLangDao is also requested by the ArticleRepository factory, so both
    // repositories depend on the same binding.
    ArticleCategoryToLangDao articleCategoryToLangDao = targetScope.getInstance(ArticleCategoryToLangDao.class);
    CategoryRepository categoryRepository = new CategoryRepository(articleCategoryDao, articleCategoryToLangDao);
    return categoryRepository;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged keeps resolution local to the caller.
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

  @Override
  public boolean hasSingletonAnnotation() {
    // Not a singleton, so each injection builds a new repository.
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

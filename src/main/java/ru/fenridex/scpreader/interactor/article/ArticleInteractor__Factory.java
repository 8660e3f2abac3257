/*
 * Toothpick factory that builds an ArticleInteractor from five dependencies found in the scope it
 * is given. These are the article and category repositories, the read and favorite article
 * interactors, and the ArticleConverter. Since getTargetScope returns its argument, every lookup
 * uses the caller's scope.
 */
package ru.fenridex.scpreader.interactor.article;

import ru.fenridex.scpreader.model.converter.ArticleConverter;
import ru.fenridex.scpreader.repository.article.ArticleRepository;
import ru.fenridex.scpreader.repository.category.CategoryRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ArticleInteractor__Factory implements Factory<ArticleInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public ArticleInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ArticleRepository articleRepository = targetScope.getInstance(ArticleRepository.class);
    // This interactor needs the read and favorite article interactors, so building it also
    // resolves whatever those need in turn; a failure anywhere in that chain stops creation here.
    ReadArticleInteractor readArticleInteractor = targetScope.getInstance(ReadArticleInteractor.class);
    FavoriteArticleInteractor favoriteArticleInteractor = targetScope.getInstance(FavoriteArticleInteractor.class);
    CategoryRepository categoryRepository = targetScope.getInstance(CategoryRepository.class);
    ArticleConverter articleConverter = targetScope.getInstance(ArticleConverter.class);
    // Arguments follow the constructor's parameter order: article repository, read interactor,
    // favorite interactor, category repository, converter.
    ArticleInteractor articleInteractor = new ArticleInteractor(articleRepository, readArticleInteractor, favoriteArticleInteractor, categoryRepository, articleConverter);
    return articleInteractor;
  }

  /**
   * With every flag false, Toothpick treats ArticleInteractor as unscoped and runs createInstance
   * on each request.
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

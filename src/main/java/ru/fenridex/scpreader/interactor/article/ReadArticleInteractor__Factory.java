/*
 * Toothpick factory that builds a ReadArticleInteractor from five dependencies in the given scope.
 * These are the read-article, article and category repositories, the UserInteractor and the
 * ArticleConverter. getTargetScope returns the scope unchanged, so each lookup uses the caller's
 * scope.
 */
package ru.fenridex.scpreader.interactor.article;

import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.fenridex.scpreader.model.converter.ArticleConverter;
import ru.fenridex.scpreader.repository.article.ArticleRepository;
import ru.fenridex.scpreader.repository.article.ReadArticleRepository;
import ru.fenridex.scpreader.repository.category.CategoryRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReadArticleInteractor__Factory implements Factory<ReadArticleInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public ReadArticleInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReadArticleRepository readArticleRepository = targetScope.getInstance(ReadArticleRepository.class);
    ArticleRepository articleRepository = targetScope.getInstance(ArticleRepository.class);
    CategoryRepository categoryRepository = targetScope.getInstance(CategoryRepository.class);
    // UserInteractor is resolved like the repositories, so the scope must be able to supply it and
    // anything it needs before this interactor can be created.
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ArticleConverter articleConverter = targetScope.getInstance(ArticleConverter.class);
    // The constructor takes the read-article repository, article repository, category repository,
    // user interactor and converter in that order; swapping two arguments of different types would
    // not compile.
    ReadArticleInteractor readArticleInteractor = new ReadArticleInteractor(readArticleRepository, articleRepository, categoryRepository, userInteractor, articleConverter);
    return readArticleInteractor;
  }

  /**
   * With all five flags false, Toothpick treats ReadArticleInteractor as unscoped and creates a
   * new instance on each request.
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

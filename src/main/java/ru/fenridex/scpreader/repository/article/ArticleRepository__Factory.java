/*
 * Builds ArticleRepository for Toothpick from nine dependencies: five DAOs, two API clients, an
 * article converter and the user interactor. createInstance resolves each one from the scope it is
 * given, in the order written, then passes them to the constructor in the same order. Because
 * getTargetScope returns its argument unchanged, every lookup happens in the requesting scope. The
 * flag methods all answer false, so no instance is kept between requests.
 */
package ru.fenridex.scpreader.repository.article;

import ru.fenridex.scpreader.api.ArticleApi;
import ru.fenridex.scpreader.api.DownloadArticleApi;
import ru.fenridex.scpreader.db.dao.article.ArticleToLangDao;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao;
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangToArticleToLangDao;
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao;
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao;
import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.fenridex.scpreader.model.converter.ArticleConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleRepository__Factory implements Factory<ArticleRepository> {
  @Override
  public ArticleRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ArticleToLangDao articleToLangDao = targetScope.getInstance(ArticleToLangDao.class);
    TextPartDao textPartDao = targetScope.getInstance(TextPartDao.class);
    ReadArticleDao readArticleDao = targetScope.getInstance(ReadArticleDao.class);
    ArticleCategoryToLangDao articleCategoryToLangDao = targetScope.getInstance(ArticleCategoryToLangDao.class);
    ArticleCategoryToLangToArticleToLangDao articleCategoryToLangToArticleToLangDao = targetScope.getInstance(ArticleCategoryToLangToArticleToLangDao.class);
    ArticleApi articleApi = targetScope.getInstance(ArticleApi.class);
    DownloadArticleApi downloadArticleApi = targetScope.getInstance(DownloadArticleApi.class);
    ArticleConverter articleConverter = targetScope.getInstance(ArticleConverter.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    // All nine lookups finish before the constructor runs, so a failure resolving any one of them
    // leaves no partly built repository.
    ArticleRepository articleRepository = new ArticleRepository(articleToLangDao, textPartDao, readArticleDao, articleCategoryToLangDao, articleCategoryToLangToArticleToLangDao, articleApi, downloadArticleApi, articleConverter, userInteractor);
    return articleRepository;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument means no parent or root scope is sought; the repository lives
    // wherever it is requested.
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
   * Returning false here lets Toothpick create a new repository for every injection point.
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

/*
 * Creates ReadArticleRepository for Toothpick from a ReadArticleDao and a ReadArticleApi. Both are
 * looked up in the requesting scope and passed to the constructor, DAO first.
 */
package ru.fenridex.scpreader.repository.article;

import ru.fenridex.scpreader.api.ReadArticleApi;
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao;

import toothpick.Factory;
import toothpick.Scope;

public final class ReadArticleRepository__Factory implements Factory<ReadArticleRepository> {
  @Override
  public ReadArticleRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // ReadArticleDao is also a dependency of ArticleRepository. Each repository receives whatever
    // the scope hands out for it, which is the same object only if that binding is shared.
    ReadArticleDao readArticleDao = targetScope.getInstance(ReadArticleDao.class);
    ReadArticleApi readArticleApi = targetScope.getInstance(ReadArticleApi.class);
    ReadArticleRepository readArticleRepository = new ReadArticleRepository(readArticleDao, readArticleApi);
    return readArticleRepository;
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
    // Without a scope annotation, the repository is not pinned to any particular scope.
    return false;
  }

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

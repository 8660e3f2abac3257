/*
 * Builds an ArticleConverter for Toothpick by pulling a text-part converter and seven
 * article-related DAOs out of the scope and passing them to the constructor. The scope must be
 * able to supply all eight types, because each getInstance call resolves one of them before
 * construction starts. The factory keeps no state of its own between calls.
 */
package ru.fenridex.scpreader.model.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleConverter__Factory implements Factory<ArticleConverter> {
  @Override
  public ArticleConverter createInstance(Scope scope) {
    // getTargetScope returns its argument, so every dependency below is resolved in the scope the
    // caller passed in and sees the same DAO bindings as that caller.
    Scope targetScope = getTargetScope(scope);
    ru.fenridex.scpreader.model.converter.TextPartConverter textPartConverter = targetScope.getInstance(ru.fenridex.scpreader.model.converter.TextPartConverter.class);
    ru.fenridex.scpreader.db.dao.article.tag.TagDao tagDao = targetScope.getInstance(ru.fenridex.scpreader.db.dao.article.tag.TagDao.class);
    ru.fenridex.scpreader.db.dao.article.image.ImageDao imageDao = targetScope.getInstance(ru.fenridex.scpreader.db.dao.article.image.ImageDao.class);
    ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao textPartDao = targetScope.getInstance(ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao.class);
    ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao readArticleDao = targetScope.getInstance(ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao.class);
    ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao favoriteArticleDao = targetScope.getInstance(ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao.class);
    ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao articleTypeToArticleDao = targetScope.getInstance(ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao.class);
    ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao articleCategoryToLangDao = targetScope.getInstance(ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao.class);
    // Arguments are passed by position and must match the constructor's parameter order. The DAOs
    // are distinct types, so a mismatch shows up as a compile error rather than a silent swap.
    return new ArticleConverter(textPartConverter, tagDao, imageDao, textPartDao, readArticleDao, favoriteArticleDao, articleTypeToArticleDao, articleCategoryToLangDao);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // This flag and its siblings return false, which leaves the binding unscoped: each request
    // creates a new ArticleConverter and resolves its eight dependencies again.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

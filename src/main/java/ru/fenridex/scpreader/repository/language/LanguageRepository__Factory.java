/*
 * Creates LanguageRepository for Toothpick by resolving a LanguageDao and a SiteBaseUrlToLangDao
 * from the requesting scope and passing them to the constructor in that order.
 */
package ru.fenridex.scpreader.repository.language;

import ru.fenridex.scpreader.db.dao.language.LanguageDao;
import ru.fenridex.scpreader.db.dao.language.SiteBaseUrlToLangDao;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageRepository__Factory implements Factory<LanguageRepository> {
  @Override
  public LanguageRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LanguageDao languageDao = targetScope.getInstance(LanguageDao.class);
    // Both lookups complete before construction, so a missing binding for either DAO prevents the
    // repository from being built.
    SiteBaseUrlToLangDao siteBaseUrlToLangDao = targetScope.getInstance(SiteBaseUrlToLangDao.class);
    LanguageRepository languageRepository = new LanguageRepository(languageDao, siteBaseUrlToLangDao);
    return languageRepository;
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

  @Override
  public boolean hasSingletonAnnotation() {
    // False here and in the sibling flag methods means a fresh repository per request.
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

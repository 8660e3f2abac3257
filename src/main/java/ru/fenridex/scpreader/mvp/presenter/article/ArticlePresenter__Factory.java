/*
 * Builds an ArticlePresenter by resolving eight collaborators from the scope: the Router,
 * settings, session, article, read-article and language components, the text-part converter and
 * ads. It hands them to the constructor in that order. Every getInstance call runs on the same
 * target scope, so each collaborator comes from the scope the caller passed in.
 */
package ru.fenridex.scpreader.mvp.presenter.article;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticlePresenter__Factory implements Factory<ArticlePresenter> {
  @Override
  public ArticlePresenter createInstance(Scope scope) {
    // Resolving everything through one target scope keeps all eight lookups in a single resolution
    // context.
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    ru.fenridex.scpreader.interactor.settings.SettingsInteractor settingsInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.settings.SettingsInteractor.class);
    ru.fenridex.scpreader.repository.user.SessionRepository sessionRepository = targetScope.getInstance(ru.fenridex.scpreader.repository.user.SessionRepository.class);
    ru.fenridex.scpreader.interactor.article.ArticleInteractor articleInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.article.ArticleInteractor.class);
    ru.fenridex.scpreader.interactor.article.ReadArticleInteractor readArticleInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.article.ReadArticleInteractor.class);
    ru.fenridex.scpreader.interactor.language.LanguageInteractor languageInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.language.LanguageInteractor.class);
    ru.fenridex.scpreader.model.converter.TextPartConverter textPartConverter = targetScope.getInstance(ru.fenridex.scpreader.model.converter.TextPartConverter.class);
    ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor scpAdsInteractor = targetScope.getInstance(ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor.class);
    // A change to the presenter's constructor signature needs the same change here, because the
    // eight arguments are passed by position.
    return new ArticlePresenter(router, settingsInteractor, sessionRepository, articleInteractor, readArticleInteractor, languageInteractor, textPartConverter, scpAdsInteractor);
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
    // No singleton or scope flag is set, so two lookups produce two presenters.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

/*
 * Creates a DownloadArticleUseCase by resolving four collaborators from the given Toothpick scope:
 * the article, settings and user interactors and the article converter. The lookups run one after
 * another before the constructor, so a lookup that throws stops construction and nothing is built.
 * No singleton, scope or releasable flag is set, so the scope keeps no reference to the instance.
 */
package ru.fenridex.scpreader.interactor.download;

import ru.fenridex.scpreader.interactor.article.ArticleInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.fenridex.scpreader.model.converter.ArticleConverter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DownloadArticleUseCase__Factory implements Factory<DownloadArticleUseCase> {
  @Override public DownloadArticleUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ArticleInteractor articleInteractor = (ArticleInteractor) targetScope.getInstance(ArticleInteractor.class);
    // Resolving the settings interactor may itself build further objects, because that
    // interactor's own factory asks the scope for more dependencies.
    SettingsInteractor settingsInteractor = (SettingsInteractor) targetScope.getInstance(SettingsInteractor.class);
    UserInteractor userInteractor = (UserInteractor) targetScope.getInstance(UserInteractor.class);
    ArticleConverter articleConverter = (ArticleConverter) targetScope.getInstance(ArticleConverter.class);
    return new DownloadArticleUseCase(articleInteractor, settingsInteractor, userInteractor, articleConverter
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}

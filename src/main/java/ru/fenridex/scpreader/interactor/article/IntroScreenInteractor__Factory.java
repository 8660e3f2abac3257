/*
 * Toothpick factory that builds an IntroScreenInteractor from five dependencies in the given
 * scope: Context, ArticleInteractor, SettingsInteractor, Moshi and ArticleConverter. Since
 * getTargetScope returns its argument, all lookups use the caller's scope.
 */
package ru.fenridex.scpreader.interactor.article;

import android.content.Context;

import com.squareup.moshi.Moshi;

import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;
import ru.fenridex.scpreader.model.converter.ArticleConverter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class IntroScreenInteractor__Factory implements Factory<IntroScreenInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public IntroScreenInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // Resolving ArticleInteractor here also resolves everything it depends on, so this factory
    // fails if any of those bindings is missing.
    ArticleInteractor articleInteractor = targetScope.getInstance(ArticleInteractor.class);
    SettingsInteractor settingsInteractor = targetScope.getInstance(SettingsInteractor.class);
    // The scope's Moshi instance is held under the name jsonAdapterFactory and passed as the
    // fourth constructor argument.
    Moshi jsonAdapterFactory = targetScope.getInstance(Moshi.class);
    ArticleConverter articleConverter = targetScope.getInstance(ArticleConverter.class);
    IntroScreenInteractor introScreenInteractor = new IntroScreenInteractor(context, articleInteractor, settingsInteractor, jsonAdapterFactory, articleConverter);
    return introScreenInteractor;
  }

  /**
   * All flags are false, so Toothpick keeps no shared IntroScreenInteractor and calls
   * createInstance on each request.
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

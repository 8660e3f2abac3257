/*
 * Builds an AppNewsInteractor for Toothpick from the AppNewsRepository and ApMessagesConverter
 * held by the requesting scope. No flag is set, so every injection gets a fresh instance.
 */
package ru.fenridex.scpreader.interactor.news;

import ru.fenridex.scpreader.model.converter.ApMessagesConverter;
import ru.fenridex.scpreader.repository.news.AppNewsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppNewsInteractor__Factory implements Factory<AppNewsInteractor> {
  @Override public AppNewsInteractor createInstance(Scope scope) {
    // Because getTargetScope returns its argument, both dependencies are resolved in the scope
    // that requested the interactor, so that scope or one of its parents must be able to provide
    // them.
    Scope targetScope = getTargetScope(scope);
    AppNewsRepository appNewsRepository = (AppNewsRepository) targetScope.getInstance(AppNewsRepository.class);
    ApMessagesConverter apMessagesConverter = (ApMessagesConverter) targetScope.getInstance(ApMessagesConverter.class);
    return new AppNewsInteractor(appNewsRepository, apMessagesConverter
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

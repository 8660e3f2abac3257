/*
 * Supplies LanguageInteractor instances to Toothpick by taking the single LanguageRepository from
 * the scope passed in and wrapping it in a new interactor.
 */
package ru.fenridex.scpreader.interactor.language;

import ru.fenridex.scpreader.repository.language.LanguageRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LanguageInteractor__Factory implements Factory<LanguageInteractor> {
  @Override public LanguageInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LanguageRepository languageRepository = (LanguageRepository) targetScope.getInstance(LanguageRepository.class);
    return new LanguageInteractor(languageRepository
    );
  }

  // Returns the incoming scope itself, so the repository is looked up from the scope that asked
  // for the interactor.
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
    // Because this and every other flag is false, each request through this factory calls
    // createInstance again.
    return false;
  }
}

/*
 * Supplies UserInteractor objects to Toothpick by fetching the session, settings and user
 * repositories and the user converter from the requesting scope and passing them to the
 * constructor in that order. Every flag method returns false, so no instance is kept and each
 * injection builds a new one.
 */
package ru.fenridex.scpreader.interactor.user;

import ru.fenridex.scpreader.model.converter.UserConverter;
import ru.fenridex.scpreader.repository.settings.SettingsRepository;
import ru.fenridex.scpreader.repository.user.SessionRepository;
import ru.fenridex.scpreader.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class UserInteractor__Factory implements Factory<UserInteractor> {
  @Override public UserInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionRepository sessionRepository = (SessionRepository) targetScope.getInstance(SessionRepository.class);
    SettingsRepository settingsRepository = (SettingsRepository) targetScope.getInstance(SettingsRepository.class);
    UserRepository userRepository = (UserRepository) targetScope.getInstance(UserRepository.class);
    UserConverter userConverter = (UserConverter) targetScope.getInstance(UserConverter.class);
    return new UserInteractor(sessionRepository, settingsRepository, userRepository, userConverter
    );
  }

  // Lookups are not redirected to another scope: the scope that asked is the one queried, and
  // Toothpick falls back to its parents from there.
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

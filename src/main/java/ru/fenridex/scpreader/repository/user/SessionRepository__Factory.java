/*
 * Builds SessionRepository objects for Toothpick: the SharedPreferences and the authentication API
 * are resolved from the requesting scope and handed to the constructor in that order. All flag
 * methods return false, so no singleton, releasable or scope rule is set.
 */
package ru.fenridex.scpreader.repository.user;

import android.content.SharedPreferences;

import ru.fenridex.scpreader.api.AuthApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionRepository__Factory implements Factory<SessionRepository> {
  @Override
  public SessionRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    AuthApi authApi = targetScope.getInstance(AuthApi.class);
    // Argument order matches the constructor, with preferences first and then the API.
    return new SessionRepository(sharedPreferences, authApi);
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
}

/*
 * Creates SettingsRepository objects for Toothpick from the SharedPreferences bound in the
 * requesting scope. Every annotation flag returns false, so the type carries no singleton,
 * releasable or scope rule.
 */
package ru.fenridex.scpreader.repository.settings;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsRepository__Factory implements Factory<SettingsRepository> {
  @Override
  public SettingsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    return new SettingsRepository(sharedPreferences);
  }

  /**
   * Returns the caller's scope unchanged, so the repository is built where it is requested rather
   * than in a fixed named scope.
   */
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

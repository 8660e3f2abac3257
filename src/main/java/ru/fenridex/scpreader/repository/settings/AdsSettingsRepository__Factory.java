/*
 * Supplies AdsSettingsRepository objects to Toothpick from the SharedPreferences bound in the
 * requesting scope. With all flags false, the container applies no singleton, releasable or scope
 * handling.
 */
package ru.fenridex.scpreader.repository.settings;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class AdsSettingsRepository__Factory implements Factory<AdsSettingsRepository> {
  @Override
  public AdsSettingsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The SharedPreferences binding must be reachable from the requesting scope or one of its
    // parents, or construction cannot succeed.
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    return new AdsSettingsRepository(sharedPreferences);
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

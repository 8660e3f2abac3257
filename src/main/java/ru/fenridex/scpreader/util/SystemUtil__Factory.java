/*
 * Builds SystemUtil for Toothpick by resolving a Context and a PackageManager from the requesting
 * scope and passing both to its constructor.
 */
package ru.fenridex.scpreader.util;

import android.content.Context;
import android.content.pm.PackageManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SystemUtil__Factory implements Factory<SystemUtil> {
  @Override
  public SystemUtil createInstance(Scope scope) {
    // Both dependencies are taken from the same target scope, which getTargetScope returns
    // unchanged.
    Scope targetScope = getTargetScope(scope);
    Context androidApplicationContext_ = targetScope.getInstance(Context.class);
    PackageManager packageManager = targetScope.getInstance(PackageManager.class);
    return new SystemUtil(androidApplicationContext_, packageManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No scope or singleton flag is set, so this factory itself does not tie SystemUtil to one
   * scope.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}

/*
 * Creates VkRepository objects for Toothpick from the Moshi instance bound in the requesting
 * scope. All annotation flags are false, so the type declares no singleton, releasable or scope
 * rule.
 */
package ru.fenridex.scpreader.repository.user;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class VkRepository__Factory implements Factory<VkRepository> {
  @Override
  public VkRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Moshi must be bound in this scope or a parent one, or construction fails.
    Moshi moshi = targetScope.getInstance(Moshi.class);
    return new VkRepository(moshi);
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

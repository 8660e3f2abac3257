/*
 * Constructs ScpFirebaseMessagingService through its no-argument constructor, then fills its
 * fields with the companion member injector, so the service gets its dependencies by field rather
 * than constructor injection. The flag methods all return false, leaving the type without
 * singleton, releasable or scope rules.
 */
package ru.fenridex.scpreader.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScpFirebaseMessagingService__Factory implements Factory<ScpFirebaseMessagingService> {
  private MemberInjector<ScpFirebaseMessagingService> memberInjector = new ScpFirebaseMessagingService__MemberInjector();

  @Override
  public ScpFirebaseMessagingService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ScpFirebaseMessagingService scpFirebaseMessagingService = new ScpFirebaseMessagingService();
    // Injection runs before the object is returned, so callers never receive the service with its
    // fields unset.
    memberInjector.inject(scpFirebaseMessagingService, targetScope);
    return scpFirebaseMessagingService;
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

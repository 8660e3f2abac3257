/*
 * Hands Toothpick a new PurchaseConverter on each request via the no-argument constructor. The
 * scope argument is never used to resolve dependencies.
 */
package ru.fenridex.scpreader.model.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class PurchaseConverter__Factory implements Factory<PurchaseConverter> {
  @Override
  public PurchaseConverter createInstance(Scope scope) {
    return new PurchaseConverter();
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton, scope or releasable flag is set, so instances are neither shared nor cached
    // between lookups.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

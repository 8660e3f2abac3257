/*
 * Creates UserConverter objects for Toothpick with the no-argument constructor, so resolving one
 * needs no other bindings in the scope.
 */
package ru.fenridex.scpreader.model.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class UserConverter__Factory implements Factory<UserConverter> {
  @Override
  public UserConverter createInstance(Scope scope) {
    return new UserConverter();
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
    // False here and for the scope and releasable flags leaves the binding unscoped, so each
    // lookup builds a new converter.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

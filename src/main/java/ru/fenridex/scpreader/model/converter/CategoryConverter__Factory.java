/*
 * Creates CategoryConverter instances for Toothpick through the no-argument constructor, without
 * reading anything from the scope.
 */
package ru.fenridex.scpreader.model.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoryConverter__Factory implements Factory<CategoryConverter> {
  @Override
  public CategoryConverter createInstance(Scope scope) {
    return new CategoryConverter();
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
    // With this and every other flag false, the binding is unscoped, so each lookup returns a new
    // converter rather than a shared one.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

/*
 * Supplies Toothpick with ApMessagesConverter instances built through the no-argument constructor,
 * so nothing is read from the scope.
 */
package ru.fenridex.scpreader.model.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class ApMessagesConverter__Factory implements Factory<ApMessagesConverter> {
  @Override
  public ApMessagesConverter createInstance(Scope scope) {
    return new ApMessagesConverter();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Together with the other four flags returning false, this tells Toothpick the binding is not
    // scoped, singleton or releasable, so every lookup gets a fresh converter.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

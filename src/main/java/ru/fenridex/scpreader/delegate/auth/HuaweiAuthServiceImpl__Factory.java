/*
 * Toothpick factory that builds HuaweiAuthServiceImpl with its no-argument constructor, so it
 * reads nothing from the scope. All five annotation flags are false and the target scope is the
 * caller's own, so Toothpick keeps no shared instance of it.
 */
package ru.fenridex.scpreader.delegate.auth;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class HuaweiAuthServiceImpl__Factory implements Factory<HuaweiAuthServiceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public HuaweiAuthServiceImpl createInstance(Scope scope) {
    HuaweiAuthServiceImpl huaweiAuthServiceImpl = new HuaweiAuthServiceImpl();
    return huaweiAuthServiceImpl;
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

/*
 * Builds DialogUtils for Toothpick through constructor injection: the SystemUtil it needs is
 * resolved from the scope and passed to the constructor, so no member injector is involved.
 */
package ru.fenridex.scpreader.ui.util;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class DialogUtils__Factory implements Factory<DialogUtils> {
  @Override
  public DialogUtils createInstance(Scope scope) {
    // SystemUtil must be obtainable from this scope, or DialogUtils cannot be built.
    ru.fenridex.scpreader.util.SystemUtil systemUtil = getTargetScope(scope).getInstance(ru.fenridex.scpreader.util.SystemUtil.class);
    return new DialogUtils(systemUtil);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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

/*
 * Builds ScpApp objects for the Toothpick container. createInstance calls the no-argument
 * constructor, then passes the new object and the scope to ScpApp__MemberInjector, which fills the
 * dependency fields. Every annotation query answers false and getTargetScope returns its argument,
 * so ScpApp declares no scope or singleton rule and is injected in the caller's scope.
 */
package ru.fenridex.scpreader;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/** Factory class for ru.fenridex.scpreader.ScpApp */
@SuppressWarnings({
    "PMD.UnnecessaryFullyQualifiedName",
    "MissingOverride",
    "rawtypes"
})
public final class ScpApp__Factory implements Factory<ru.fenridex.scpreader.ScpApp> {
  private MemberInjector<ru.fenridex.scpreader.ScpApp> memberInjector = (MemberInjector<ru.fenridex.scpreader.ScpApp>) new ScpApp__MemberInjector();

  @Override
  public ru.fenridex.scpreader.ScpApp createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.fenridex.scpreader.ScpApp target = new ru.fenridex.scpreader.ScpApp();
    // Injection runs after construction, so ScpApp's constructor must not rely on the injected
    // fields, which are still unset there.
    memberInjector.inject(target, targetScope);
    return target;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

/*
 * Provides MopubHelper instances to Toothpick by first resolving a ScpMopubNativeManager from the
 * scope and then passing it to the constructor.
 */
package ru.fenridex.scpreader.monetization.ads.mopub;

import toothpick.Factory;
import toothpick.Scope;

public final class MopubHelper__Factory implements Factory<MopubHelper> {
  @Override
  public MopubHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup goes through the manager's own binding, so creating a helper may in turn resolve
    // an Android Context from the same scope.
    ru.fenridex.scpreader.monetization.ads.mopub.ScpMopubNativeManager scpMopubNativeManager = targetScope.getInstance(ru.fenridex.scpreader.monetization.ads.mopub.ScpMopubNativeManager.class);
    return new MopubHelper(scpMopubNativeManager);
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
    // Because the binding is unscoped, every lookup constructs a new helper.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

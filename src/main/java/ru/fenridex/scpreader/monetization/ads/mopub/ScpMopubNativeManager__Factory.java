/*
 * Constructs a ScpMopubNativeManager for Toothpick from an Android Context taken out of the scope.
 * The MopubHelper factory depends on this type.
 */
package ru.fenridex.scpreader.monetization.ads.mopub;

import toothpick.Factory;
import toothpick.Scope;

public final class ScpMopubNativeManager__Factory implements Factory<ScpMopubNativeManager> {
  @Override
  public ScpMopubNativeManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope must hold a Context binding; otherwise Toothpick has no Context to supply and the
    // manager cannot be built.
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    return new ScpMopubNativeManager(context);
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
    // The manager is not a singleton, so each lookup makes a separate manager.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

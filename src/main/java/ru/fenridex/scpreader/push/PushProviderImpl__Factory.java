/*
 * Supplies PushProviderImpl to Toothpick by taking the Android Context from the requesting scope
 * and handing it to the constructor.
 */
package ru.fenridex.scpreader.push;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class PushProviderImpl__Factory implements Factory<PushProviderImpl> {
  @Override
  public PushProviderImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context has to be bound in the requesting scope, since the provider gets it only from this
    // lookup.
    Context context = targetScope.getInstance(Context.class);
    PushProviderImpl pushProviderImpl = new PushProviderImpl(context);
    return pushProviderImpl;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * All five flags return false, so the provider is neither cached nor tied to a scope.
   */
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
}

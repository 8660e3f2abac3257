/*
 * Builds VKUsersRequest objects in two steps: the no-argument constructor runs first, then a
 * member injector fills the new object's fields from the scope. Construction must come before
 * injection. Callers receive the object only after both steps have finished.
 */
package ru.fenridex.scpreader.model.network.vk;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VKUsersRequest__Factory implements Factory<VKUsersRequest> {
  /**
   * A single injector is created with the factory and reused for every instance this factory
   * produces.
   */
  private MemberInjector<VKUsersRequest> memberInjector = new ru.fenridex.scpreader.model.network.vk.VKUsersRequest__MemberInjector();

  @Override
  public VKUsersRequest createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.fenridex.scpreader.model.network.vk.VKUsersRequest vKUsersRequest = new ru.fenridex.scpreader.model.network.vk.VKUsersRequest();
    // Without this call, Toothpick would not set the request's moshi field.
    memberInjector.inject(vKUsersRequest, targetScope);
    return vKUsersRequest;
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
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

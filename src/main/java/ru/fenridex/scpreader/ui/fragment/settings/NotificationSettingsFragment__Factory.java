/*
 * Creates NotificationSettingsFragment instances for Toothpick, constructing each fragment and
 * passing it to NotificationSettingsFragment__MemberInjector with the scope the request came from.
 */
package ru.fenridex.scpreader.ui.fragment.settings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class NotificationSettingsFragment__Factory implements Factory<NotificationSettingsFragment> {
  private MemberInjector<NotificationSettingsFragment> memberInjector = new NotificationSettingsFragment__MemberInjector();

  @Override
  public NotificationSettingsFragment createInstance(Scope scope) {
    // The scope is resolved first so the same scope object is used for injection; here
    // getTargetScope simply returns scope.
    Scope targetScope = getTargetScope(scope);
    NotificationSettingsFragment notificationSettingsFragment = new NotificationSettingsFragment();
    memberInjector.inject(notificationSettingsFragment, targetScope);
    return notificationSettingsFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false from every flag leaves the binding unscoped and not marked singleton or
   * releasable.
   */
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

/*
 * Creates AdsSettingsFragment instances for Toothpick: each createInstance call constructs a new
 * fragment and runs AdsSettingsFragment__MemberInjector on it against the requesting scope.
 */
package ru.fenridex.scpreader.ui.fragment.settings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AdsSettingsFragment__Factory implements Factory<AdsSettingsFragment> {
  /**
   * One injector instance is kept per factory and reused for every fragment it creates.
   */
  private MemberInjector<AdsSettingsFragment> memberInjector = new AdsSettingsFragment__MemberInjector();

  @Override
  public AdsSettingsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdsSettingsFragment adsSettingsFragment = new AdsSettingsFragment();
    // Field injection happens here, after construction, so the constructor itself cannot use the
    // injected fields.
    memberInjector.inject(adsSettingsFragment, targetScope);
    return adsSettingsFragment;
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

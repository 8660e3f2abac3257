/*
 * Creates MassDownloadFragment instances for Toothpick by constructing the fragment and then
 * letting MassDownloadFragment__MemberInjector assign its fields from the requesting scope.
 */
package ru.fenridex.scpreader.ui.fragment.category;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class MassDownloadFragment__Factory implements Factory<MassDownloadFragment> {
  private MemberInjector<MassDownloadFragment> memberInjector = new MassDownloadFragment__MemberInjector();

  @Override
  public MassDownloadFragment createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so dependencies come from whatever scope
    // asked for the fragment.
    Scope targetScope = getTargetScope(scope);
    MassDownloadFragment massDownloadFragment = new MassDownloadFragment();
    memberInjector.inject(massDownloadFragment, targetScope);
    return massDownloadFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All five flags report false: the factory declares no scope, singleton or releasable binding.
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

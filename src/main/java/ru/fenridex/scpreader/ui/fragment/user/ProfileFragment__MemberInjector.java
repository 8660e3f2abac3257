/*
 * Sets a ProfileFragment's systemUtils field to the SystemUtil instance resolved from the given
 * Toothpick scope.
 */
package ru.fenridex.scpreader.ui.fragment.user;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ProfileFragment__MemberInjector implements MemberInjector<ProfileFragment> {
  @Override
  public void inject(ProfileFragment target, Scope scope) {
    target.systemUtils = scope.getInstance(ru.fenridex.scpreader.util.SystemUtil.class);
  }
}

/*
 * Assigns a NotificationSettingsFragment's notificationUtils and sharedPreferences fields by
 * looking up NotificationUtils and Android SharedPreferences in the given Toothpick scope.
 */
package ru.fenridex.scpreader.ui.fragment.settings;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class NotificationSettingsFragment__MemberInjector implements MemberInjector<NotificationSettingsFragment> {
  @Override
  public void inject(NotificationSettingsFragment target, Scope scope) {
    target.notificationUtils = scope.getInstance(ru.fenridex.scpreader.util.NotificationUtils.class);
    target.sharedPreferences = scope.getInstance(android.content.SharedPreferences.class);
  }
}

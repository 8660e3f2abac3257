/*
 * Sets a MassDownloadFragment's dialogUtils and notificationUtils fields from the given Toothpick
 * scope, one getInstance lookup each, in that order.
 */
package ru.fenridex.scpreader.ui.fragment.category;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class MassDownloadFragment__MemberInjector implements MemberInjector<MassDownloadFragment> {
  @Override
  public void inject(MassDownloadFragment target, Scope scope) {
    target.dialogUtils = scope.getInstance(ru.fenridex.scpreader.ui.util.DialogUtils.class);
    target.notificationUtils = scope.getInstance(ru.fenridex.scpreader.util.NotificationUtils.class);
  }
}

/*
 * Fills an AdsSettingsFragment's dialogUtils and scpAdsInteractor fields from the given Toothpick
 * scope; the fragment must already be constructed, as only its fields are assigned.
 */
package ru.fenridex.scpreader.ui.fragment.settings;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class AdsSettingsFragment__MemberInjector implements MemberInjector<AdsSettingsFragment> {
  @Override
  public void inject(AdsSettingsFragment target, Scope scope) {
    target.dialogUtils = scope.getInstance(ru.fenridex.scpreader.ui.util.DialogUtils.class);
    target.scpAdsInteractor = scope.getInstance(ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor.class);
  }
}

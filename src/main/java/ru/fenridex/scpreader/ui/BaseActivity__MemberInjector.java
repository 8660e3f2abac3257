/*
 * Injects the navigator holder and the ads interactor into a BaseActivity. Subclass injectors,
 * such as the main activity's, call it first so these shared fields are set before their own.
 */
package ru.fenridex.scpreader.ui;

import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor;
import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseActivity__MemberInjector implements MemberInjector<BaseActivity> {
  @Override
  public void inject(BaseActivity target, Scope scope) {
    target.navigationHolder = scope.getInstance(NavigatorHolder.class);
    target.scpAdsInteractor = scope.getInstance(ScpAdsInteractor.class);
  }
}

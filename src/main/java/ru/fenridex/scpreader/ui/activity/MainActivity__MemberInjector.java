/*
 * Fills a MainActivity's fields from a Toothpick scope. It first delegates to the BaseActivity
 * injector for the inherited fields, then assigns the purchase gateway, the review delegate, the
 * notification helper and SharedPreferences.
 */
package ru.fenridex.scpreader.ui.activity;

import android.content.SharedPreferences;

import ru.fenridex.scpreader.delegate.review.ScpReviewDelegate;
import ru.fenridex.scpreader.monetization.purchase.PurchaseGateway;
import ru.fenridex.scpreader.ui.BaseActivity;
import ru.fenridex.scpreader.ui.BaseActivity__MemberInjector;
import ru.fenridex.scpreader.util.NotificationUtils;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity__MemberInjector implements MemberInjector<MainActivity> {
  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(MainActivity target, Scope scope) {
    // The superclass injector runs first so inherited fields such as the navigator holder are set
    // before the subclass's own.
    this.superMemberInjector.inject(target, scope);
    target.purchaseGateway = scope.getInstance(PurchaseGateway.class);
    target.scpReviewDelegate = scope.getInstance(ScpReviewDelegate.class);
    target.notificationUtils = scope.getInstance(NotificationUtils.class);
    target.sharedPreferences = scope.getInstance(SharedPreferences.class);
  }
}

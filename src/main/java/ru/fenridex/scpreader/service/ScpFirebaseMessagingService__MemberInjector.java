/*
 * Assigns the news interactor, the notification helper and the user interactor to a
 * ScpFirebaseMessagingService from the given scope. The service's factory calls it right after
 * construction.
 */
package ru.fenridex.scpreader.service;

import ru.fenridex.scpreader.interactor.news.AppNewsInteractor;
import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.fenridex.scpreader.util.NotificationUtils;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScpFirebaseMessagingService__MemberInjector implements MemberInjector<ScpFirebaseMessagingService> {
  @Override
  public void inject(ScpFirebaseMessagingService target, Scope scope) {
    target.appNewsInteractor = scope.getInstance(AppNewsInteractor.class);
    target.notificationUtils = scope.getInstance(NotificationUtils.class);
    target.userInteractor = scope.getInstance(UserInteractor.class);
  }
}

/*
 * Injects the user interactor from the given Toothpick scope into a PushTokenUploadWorker field,
 * which must therefore be non-private.
 */
package ru.fenridex.scpreader.service;

import ru.fenridex.scpreader.interactor.user.UserInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PushTokenUploadWorker__MemberInjector implements MemberInjector<PushTokenUploadWorker> {
  @Override
  public void inject(PushTokenUploadWorker target, Scope scope) {
    target.userInteractor = scope.getInstance(UserInteractor.class);
  }
}

/*
 * Sets the user interactor field of an UpdateUserWorker from the supplied Toothpick scope; it is
 * the worker's only dependency injected here.
 */
package ru.fenridex.scpreader.service;

import ru.fenridex.scpreader.interactor.user.UserInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UpdateUserWorker__MemberInjector implements MemberInjector<UpdateUserWorker> {
  @Override
  public void inject(UpdateUserWorker target, Scope scope) {
    target.userInteractor = scope.getInstance(UserInteractor.class);
  }
}

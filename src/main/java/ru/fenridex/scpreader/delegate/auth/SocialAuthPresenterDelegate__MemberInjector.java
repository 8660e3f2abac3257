/*
 * Sets the authInteractor field of a SocialAuthPresenterDelegate to the AuthInteractor from the
 * given Toothpick scope; direct assignment needs that field visible in this package.
 */
package ru.fenridex.scpreader.delegate.auth;

import ru.fenridex.scpreader.interactor.user.AuthInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SocialAuthPresenterDelegate__MemberInjector implements MemberInjector<SocialAuthPresenterDelegate> {
  @Override
  public void inject(SocialAuthPresenterDelegate target, Scope scope) {
    target.authInteractor = scope.getInstance(AuthInteractor.class);
  }

}

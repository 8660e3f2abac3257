/*
 * Supplies LeaderboardPresenter instances to Toothpick, taking a Router and a UserInteractor from
 * the requesting scope and constructing a new presenter on each call. All flags are false, so
 * nothing marks the presenter as singleton, scoped or releasable.
 */
package ru.fenridex.scpreader.mvp.presenter.leaderboard;

import ru.fenridex.scpreader.interactor.user.UserInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class LeaderboardPresenter__Factory implements Factory<LeaderboardPresenter> {
  @Override
  public LeaderboardPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    UserInteractor param2 = (UserInteractor)targetScope.getInstance(UserInteractor.class);
    LeaderboardPresenter presenter = new LeaderboardPresenter(param1, param2);
    return presenter;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the argument keeps the lookups in createInstance on the scope that requested the
   * presenter.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

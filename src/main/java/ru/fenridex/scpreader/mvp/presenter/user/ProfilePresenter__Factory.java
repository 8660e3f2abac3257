/*
 * Builds ProfilePresenter for Toothpick. createInstance asks the given scope for a Router and
 * three interactors, then passes them to the presenter's constructor. The flag methods report that
 * the class carries no scope, singleton or releasable marking.
 */
package ru.fenridex.scpreader.mvp.presenter.user;

import ru.fenridex.scpreader.interactor.news.AppNewsInteractor;
import ru.fenridex.scpreader.interactor.user.AuthInteractor;
import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {
  @Override
  public ProfilePresenter createInstance(Scope scope) {
    // The target scope is the caller's own scope, so every dependency below is resolved from the
    // scope the presenter is requested in.
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    AppNewsInteractor appNewsInteractor = targetScope.getInstance(AppNewsInteractor.class);
    // Every lookup finishes before the constructor runs, so a failure resolving any of the four
    // dependencies leaves no presenter behind.
    ProfilePresenter profilePresenter = new ProfilePresenter(router, authInteractor, userInteractor, appNewsInteractor);
    return profilePresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With no scope annotation and no singleton flag, Toothpick builds a fresh presenter on each
    // request instead of caching one.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}

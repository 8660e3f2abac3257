/*
 * Lets Toothpick create an AppNewsPresenter by resolving a Router and an AppNewsInteractor from
 * the incoming scope and handing them to its constructor. No caching or scope binding is
 * requested, because each has…Annotation method returns false.
 */
package ru.fenridex.scpreader.mvp.presenter.news;

import ru.fenridex.scpreader.interactor.news.AppNewsInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AppNewsPresenter__Factory implements Factory<AppNewsPresenter> {

  @Override
  public AppNewsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(Router.class);
    AppNewsInteractor appNewsInteractor = targetScope.getInstance(AppNewsInteractor.class);
    // A new presenter comes back from every call, since the constructor is invoked directly here.
    return new AppNewsPresenter(router, appNewsInteractor);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Hands back the same scope, so resolution never moves to another one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

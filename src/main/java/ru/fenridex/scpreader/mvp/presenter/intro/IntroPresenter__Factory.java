/*
 * Builds an IntroPresenter for Toothpick from a Router, a SettingsInteractor and an
 * IntroScreenInteractor looked up in the scope that asks for it. Each createInstance call
 * constructs a new presenter. The five flag methods return false, so the injector keeps the
 * presenter neither as a singleton nor in a scope.
 */
package ru.fenridex.scpreader.mvp.presenter.intro;

import ru.fenridex.scpreader.interactor.article.IntroScreenInteractor;
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class IntroPresenter__Factory implements Factory<IntroPresenter> {
  @Override
  public IntroPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    SettingsInteractor param2 = (SettingsInteractor)targetScope.getInstance(SettingsInteractor.class);
    IntroScreenInteractor param3 = (IntroScreenInteractor)targetScope.getInstance(IntroScreenInteractor.class);
    // The three values are passed in the order they were fetched, which must match the
    // constructor's parameter order.
    IntroPresenter presenter = new IntroPresenter(param1, param2, param3
    );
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}

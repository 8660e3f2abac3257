/*
 * Creates an ImagePresenter for Toothpick, resolving only a Router from the requesting scope and
 * passing it to the constructor. A new presenter is made on each call, and because every flag
 * returns false the injector holds no singleton or scoped copy.
 */
package ru.fenridex.scpreader.mvp.presenter.image;

import toothpick.Factory;
import toothpick.Scope;

public final class ImagePresenter__Factory implements Factory<ImagePresenter> {
  @Override
  public ImagePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.terrakok.cicerone.Router param1 = (ru.terrakok.cicerone.Router)targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    ImagePresenter presenter = new ImagePresenter(param1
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

/*
 * Supplies TextPartConverter instances to Toothpick, built with no constructor arguments. Both the
 * ArticleConverter and ArticlePresenter factories request this type from their scope.
 */
package ru.fenridex.scpreader.model.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class TextPartConverter__Factory implements Factory<TextPartConverter> {
  @Override
  public TextPartConverter createInstance(Scope scope) {
    return new TextPartConverter();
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // All flags return false, so each getInstance call served by this factory yields a separate
    // converter object.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}

/*
 * Creates ArticleFragment instances for Toothpick: the fragment is built with its no-argument
 * constructor, then passed to ArticleFragment__MemberInjector to fill its fields from the scope it
 * was asked in.
 */
package ru.fenridex.scpreader.ui.fragment.article;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ArticleFragment__Factory implements Factory<ArticleFragment> {
  private MemberInjector<ArticleFragment> memberInjector = new ArticleFragment__MemberInjector();

  @Override
  public ArticleFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ArticleFragment articleFragment = new ArticleFragment();
    // Injection happens before the return, so the caller receives the fragment with dialogUtils
    // already set.
    memberInjector.inject(articleFragment, targetScope);
    return articleFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}

/*
 * Fills an existing ArticleFragment's dialogUtils field with the DialogUtils instance the given
 * Toothpick scope resolves.
 */
package ru.fenridex.scpreader.ui.fragment.article;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ArticleFragment__MemberInjector implements MemberInjector<ArticleFragment> {
  @Override
  public void inject(ArticleFragment target, Scope scope) {
    target.dialogUtils = scope.getInstance(ru.fenridex.scpreader.ui.util.DialogUtils.class);
  }
}

/*
 * Lets the line item be inflated and bound like the other items, keeping only its FrameLayout
 * root.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.fenridex.scpreader.R;

/**
 * Holds the root of R.layout.item_article_line, which has no views with ids.
 */
public final class ItemArticleLineBinding implements ViewBinding {
  /**
   * getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  private ItemArticleLineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's root, not parent.
    View root = inflater.inflate(R.layout.item_article_line, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleLineBinding bind(@NonNull View rootView) {
    // The layout has no views with ids, so there is nothing to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup happens; the cast requires the layout's root to be a FrameLayout, otherwise
    // a ClassCastException is thrown.
    return new ItemArticleLineBinding((FrameLayout) rootView);
  }
}

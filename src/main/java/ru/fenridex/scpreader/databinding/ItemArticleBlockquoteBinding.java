/*
 * Lets the blockquote item be inflated through the same inflate and bind calls as the other
 * bindings, keeping only the root view.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.fenridex.scpreader.R;

/**
 * Holds the root of R.layout.item_article_blockquote, which has no views with ids.
 */
public final class ItemArticleBlockquoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemArticleBlockquoteBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBlockquoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBlockquoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_article_blockquote, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBlockquoteBinding bind(@NonNull View rootView) {
    // The layout has no views with ids, so there is nothing to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Unlike the other bindings, the root is kept as a plain View, so any root type is accepted
    // without a cast.
    return new ItemArticleBlockquoteBinding(rootView);
  }
}

/*
 * Gives typed access to the random-article screen's app bar, progress frame, reload button and
 * toolbar. Both inflate overloads inflate R.layout.fragment_random_article and pass the root to
 * bind. bind looks each child up by id and only then builds the object, so every public field is
 * non-null. A missing child makes bind throw a NullPointerException naming its id.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_random_article, looked up once in bind().
 */
public final class FragmentRandomArticleBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrowed ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final MaterialButton reloadRandomArticleButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRandomArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout progressView,
      @NonNull MaterialButton reloadRandomArticleButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressView = progressView;
    this.reloadRandomArticleButton = reloadRandomArticleButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRandomArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRandomArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root for bind, while
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_random_article, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRandomArticleBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reloadRandomArticleButton;
      MaterialButton reloadRandomArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadRandomArticleButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException
      // follows.
      return new FragmentRandomArticleBinding((ConstraintLayout) rootView, appBarLayout,
          progressView, reloadRandomArticleButton, toolbar);
    }
    // id holds the failed lookup: if appBarLayout is found but progressView is not, id is
    // R.id.progressView and the later two views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the saved-articles screen: app bar, delete-all and mass-download buttons,
 * progress frame, recycler view and toolbar. Each inflate overload inflates
 * R.layout.fragment_saved and hands the root to bind. bind looks the six children up by id in a
 * fixed order and constructs the object only after every one is found. The first missing child
 * ends bind with a NullPointerException carrying its resource name, so a partly bound instance
 * never exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_saved, looked up once in bind().
 */
public final class FragmentSavedBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton deleteAllArticlesButton;

  @NonNull
  public final MaterialButton massDownloadButton;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and every field it receives has passed a null
   * check.
   */
  private FragmentSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton deleteAllArticlesButton,
      @NonNull MaterialButton massDownloadButton, @NonNull FrameLayout progressView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.deleteAllArticlesButton = deleteAllArticlesButton;
    this.massDownloadButton = massDownloadButton;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than parent, which bind
    // needs; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_saved, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.deleteAllArticlesButton;
      MaterialButton deleteAllArticlesButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllArticlesButton == null) {
        break missingId;
      }

      id = R.id.massDownloadButton;
      MaterialButton massDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (massDownloadButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentSavedBinding((ConstraintLayout) rootView, appBarLayout,
          deleteAllArticlesButton, massDownloadButton, progressView, recyclerView, toolbar);
    }
    // The lookups run from appBarLayout to toolbar. If both massDownloadButton and recyclerView
    // are absent, id is R.id.massDownloadButton and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

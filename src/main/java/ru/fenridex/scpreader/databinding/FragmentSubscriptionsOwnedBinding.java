/*
 * Gives typed access to the views of the fragment_subscriptions_owned layout. inflate creates the
 * tree and hands it to bind, and bind can also be called directly on an existing tree. bind looks
 * up eight child IDs in order, stops at the first one it cannot find and throws with that ID's
 * name. It builds the final holder only when all eight are present.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.fenridex.scpreader.R;

public final class FragmentSubscriptionsOwnedBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot exposes it, and bind checks its type only by the cast before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final TextView loadPurchaseErrorTextView;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button reloadPurchaseInfoButton;

  /**
   * Found below the root like the other children. Because it is looked up after recyclerView, a
   * layout lacking both reports only recyclerView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private FragmentSubscriptionsOwnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout errorView,
      @NonNull TextView loadPurchaseErrorTextView, @NonNull FrameLayout progressView,
      @NonNull RecyclerView recyclerView, @NonNull Button reloadPurchaseInfoButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorView = errorView;
    this.loadPurchaseErrorTextView = loadPurchaseErrorTextView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.reloadPurchaseInfoButton = reloadPurchaseInfoButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsOwnedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsOwnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView that follows needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscriptions_owned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsOwnedBinding bind(@NonNull View rootView) {
    int id;
    // Holds the eight lookups. Any null breaks out to the throw below, and only a complete pass
    // reaches the return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      ConstraintLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadPurchaseErrorTextView;
      TextView loadPurchaseErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadPurchaseErrorTextView == null) {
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

      id = R.id.reloadPurchaseInfoButton;
      Button reloadPurchaseInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadPurchaseInfoButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout whose root is another type throws
      // ClassCastException here.
      return new FragmentSubscriptionsOwnedBinding((ConstraintLayout) rootView, appBarLayout,
          errorView, loadPurchaseErrorTextView, progressView, recyclerView, reloadPurchaseInfoButton,
          swipeRefreshLayout, toolbar);
    }
    // Uses the last value assigned to id, which is the lookup that broke out of the block, and
    // turns it into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

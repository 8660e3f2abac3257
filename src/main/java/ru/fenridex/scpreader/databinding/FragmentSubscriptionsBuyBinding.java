/*
 * Gives typed access to the views of the fragment_subscriptions_buy layout. inflate builds the
 * tree and defers to bind, and bind can also wrap a tree built elsewhere. bind resolves ten child
 * IDs one after another and returns a holder only if every one is found. It throws on the first
 * missing one, so a layout that lacks several views reports only the earliest in lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.fenridex.scpreader.R;

public final class FragmentSubscriptionsBuyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is checked only by the cast at the end of
   * bind, never by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found by searching below the root, so this ConstraintLayout is a separate view from rootView
   * even though both share a type.
   */
  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final TextView loadPurchaseErrorTextView;

  @NonNull
  public final TextView notSupporterInThisVersionTextView;

  @NonNull
  public final ConstraintLayout notSupporterInThisVersionView;

  /**
   * Declared as MaterialButton while reloadPurchaseInfoButton is a plain Button. The lookup result
   * is cast to the declared type, so changing the widget class in the layout without updating this
   * field fails in bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton openLinkButton;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button reloadPurchaseInfoButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances exist only through bind, with every field already checked non-null.
   */
  private FragmentSubscriptionsBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout errorView,
      @NonNull TextView loadPurchaseErrorTextView,
      @NonNull TextView notSupporterInThisVersionTextView,
      @NonNull ConstraintLayout notSupporterInThisVersionView,
      @NonNull MaterialButton openLinkButton, @NonNull FrameLayout progressView,
      @NonNull RecyclerView recyclerView, @NonNull Button reloadPurchaseInfoButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorView = errorView;
    this.loadPurchaseErrorTextView = loadPurchaseErrorTextView;
    this.notSupporterInThisVersionTextView = notSupporterInThisVersionTextView;
    this.notSupporterInThisVersionView = notSupporterInThisVersionView;
    this.openLinkButton = openLinkButton;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.reloadPurchaseInfoButton = reloadPurchaseInfoButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. addView below does the attaching, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscriptions_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBuyBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path after the block knows which view
    // failed.
    int id;
    // Every null check breaks to the end of this block. Only a full run of all ten lookups reaches
    // the return inside it.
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

      id = R.id.notSupporterInThisVersionTextView;
      TextView notSupporterInThisVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notSupporterInThisVersionTextView == null) {
        break missingId;
      }

      id = R.id.notSupporterInThisVersionView;
      ConstraintLayout notSupporterInThisVersionView = ViewBindings.findChildViewById(rootView, id);
      if (notSupporterInThisVersionView == null) {
        break missingId;
      }

      id = R.id.openLinkButton;
      MaterialButton openLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (openLinkButton == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new FragmentSubscriptionsBuyBinding((ConstraintLayout) rootView, appBarLayout,
          errorView, loadPurchaseErrorTextView, notSupporterInThisVersionTextView,
          notSupporterInThisVersionView, openLinkButton, progressView, recyclerView,
          reloadPurchaseInfoButton, toolbar);
    }
    // For example, if recyclerView is absent but the seven views looked up before it exist, id
    // still holds R.id.recyclerView here. The message then ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

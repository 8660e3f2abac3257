/*
 * Binds the fragment_ads_settings layout, giving typed fields for two SwitchCompat toggles, a
 * LinearLayout, five TextViews, a ProgressBar, a FrameLayout, an AppBarLayout and a Toolbar.
 * inflate produces the view tree, and bind resolves these twelve children by ID in a fixed order.
 * bind returns a binding only when every child exists; the first absent view stops binding with a
 * NullPointerException that names it.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.fenridex.scpreader.R;

public final class FragmentAdsSettingsBinding implements ViewBinding {
  /**
   * rootView is the layout's top-level view and is returned by getRoot. Unlike the other fields it
   * is not found by ID, because bind receives it directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat adsInArticleBannerSwitch;

  @NonNull
  public final SwitchCompat adsInArticleNativeSwitch;

  @NonNull
  public final LinearLayout adsRemoveActionsView;

  @NonNull
  public final TextView adsRemovedTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressView;

  /**
   * purchasesNotSupportedButton and reloadPurchaseInfoButton are bound as plain TextViews, so any
   * click handling is attached to them as ordinary views.
   */
  @NonNull
  public final TextView purchasesNotSupportedButton;

  @NonNull
  public final TextView reloadPurchaseInfoButton;

  @NonNull
  public final TextView removeAdsForFree;

  @NonNull
  public final TextView removeAdsForMonth;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The thirteen parameters arrive in the order bind passes them. Several share a type (five
   * TextViews, two SwitchCompats), so reordering parameters here without changing the call in bind
   * would silently swap views instead of failing to compile.
   */
  private FragmentAdsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat adsInArticleBannerSwitch,
      @NonNull SwitchCompat adsInArticleNativeSwitch, @NonNull LinearLayout adsRemoveActionsView,
      @NonNull TextView adsRemovedTextView, @NonNull AppBarLayout appBarLayout,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressView,
      @NonNull TextView purchasesNotSupportedButton,
      @NonNull TextView reloadPurchaseInfoButton, @NonNull TextView removeAdsForFree,
      @NonNull TextView removeAdsForMonth, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adsInArticleBannerSwitch = adsInArticleBannerSwitch;
    this.adsInArticleNativeSwitch = adsInArticleNativeSwitch;
    this.adsRemoveActionsView = adsRemoveActionsView;
    this.adsRemovedTextView = adsRemovedTextView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.purchasesNotSupportedButton = purchasesNotSupportedButton;
    this.reloadPurchaseInfoButton = reloadPurchaseInfoButton;
    this.removeAdsForFree = removeAdsForFree;
    this.removeAdsForMonth = removeAdsForMonth;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off lets the parent supply layout params without
    // adding the view. addView below attaches it only when asked, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_ads_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and each sets id before searching, so a break leaves id at the
    // missing view. For example, if progressBar is absent, the first five lookups succeed, id is
    // R.id.progressBar, and the remaining six are never attempted.
    missingId: {
      id = R.id.adsInArticleBannerSwitch;
      SwitchCompat adsInArticleBannerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adsInArticleBannerSwitch == null) {
        break missingId;
      }

      id = R.id.adsInArticleNativeSwitch;
      SwitchCompat adsInArticleNativeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adsInArticleNativeSwitch == null) {
        break missingId;
      }

      id = R.id.adsRemoveActionsView;
      LinearLayout adsRemoveActionsView = ViewBindings.findChildViewById(rootView, id);
      if (adsRemoveActionsView == null) {
        break missingId;
      }

      id = R.id.adsRemovedTextView;
      TextView adsRemovedTextView = ViewBindings.findChildViewById(rootView, id);
      if (adsRemovedTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.purchasesNotSupportedButton;
      TextView purchasesNotSupportedButton = ViewBindings.findChildViewById(rootView, id);
      if (purchasesNotSupportedButton == null) {
        break missingId;
      }

      id = R.id.reloadPurchaseInfoButton;
      TextView reloadPurchaseInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadPurchaseInfoButton == null) {
        break missingId;
      }

      id = R.id.removeAdsForFree;
      TextView removeAdsForFree = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsForFree == null) {
        break missingId;
      }

      id = R.id.removeAdsForMonth;
      TextView removeAdsForMonth = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsForMonth == null) {
        break missingId;
      }

      // toolbar is resolved from the root like the other views, not through appBarLayout, so it is
      // found wherever it sits under the root.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // shows up as ClassCastException only when all IDs resolve.
      return new FragmentAdsSettingsBinding((ConstraintLayout) rootView, adsInArticleBannerSwitch,
          adsInArticleNativeSwitch, adsRemoveActionsView, adsRemovedTextView, appBarLayout,
          progressBar, progressView, purchasesNotSupportedButton, reloadPurchaseInfoButton,
          removeAdsForFree, removeAdsForMonth, toolbar);
    }
    // getResourceName converts the failing numeric ID to its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

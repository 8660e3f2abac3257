/*
 * Gives typed access to the views of the fragment_settings layout so callers need no repeated ID
 * lookups. A caller either uses inflate, which builds the tree from the layout and passes it to
 * bind, or calls bind on a tree it already has. bind looks up every required child by ID in a
 * fixed order and builds an immutable holder only when all of them are found. Otherwise it throws,
 * naming the first ID it could not find. getRoot returns the ConstraintLayout at the top of the
 * tree.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.fenridex.scpreader.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top of the bound tree. Callers reach it only through getRoot, while each child view is a
   * public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView adsSettingsFragment;

  @NonNull
  public final TextView adsSettingsTitle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView articleDesignSettingsFragment;

  @NonNull
  public final FragmentContainerView designSettingsFragment;

  @NonNull
  public final TextView designSettingsTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final FrameLayout languageSettingsContainer;

  /**
   * A nested binding rather than a plain view. bind wraps the view found under R.id.languageView
   * with ItemLanguageBinding.bind, so callers reach its inner views through this object.
   */
  @NonNull
  public final ItemLanguageBinding languageView;

  @NonNull
  public final FragmentContainerView notificationSettingsFragment;

  @NonNull
  public final TextView notificationSettingsTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, and each field comes from a lookup that returned
   * non-null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView adsSettingsFragment, @NonNull TextView adsSettingsTitle,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView articleDesignSettingsFragment,
      @NonNull FragmentContainerView designSettingsFragment, @NonNull TextView designSettingsTitle,
      @NonNull View divider, @NonNull View divider0, @NonNull FrameLayout languageSettingsContainer,
      @NonNull ItemLanguageBinding languageView,
      @NonNull FragmentContainerView notificationSettingsFragment,
      @NonNull TextView notificationSettingsTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adsSettingsFragment = adsSettingsFragment;
    this.adsSettingsTitle = adsSettingsTitle;
    this.appBarLayout = appBarLayout;
    this.articleDesignSettingsFragment = articleDesignSettingsFragment;
    this.designSettingsFragment = designSettingsFragment;
    this.designSettingsTitle = designSettingsTitle;
    this.divider = divider;
    this.divider0 = divider0;
    this.languageSettingsContainer = languageSettingsContainer;
    this.languageView = languageView;
    this.notificationSettingsFragment = notificationSettingsFragment;
    this.notificationSettingsTitle = notificationSettingsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is always false here and done afterwards with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it still holds the ID that
    // was not found.
    int id;
    // Each failed check breaks out of this block. The block cannot fall through, because it ends
    // in a return, so the code after it runs only on a missing view.
    missingId: {
      id = R.id.adsSettingsFragment;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches.
      FragmentContainerView adsSettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (adsSettingsFragment == null) {
        break missingId;
      }

      id = R.id.adsSettingsTitle;
      TextView adsSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsSettingsTitle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.articleDesignSettingsFragment;
      FragmentContainerView articleDesignSettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (articleDesignSettingsFragment == null) {
        break missingId;
      }

      id = R.id.designSettingsFragment;
      FragmentContainerView designSettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (designSettingsFragment == null) {
        break missingId;
      }

      id = R.id.designSettingsTitle;
      TextView designSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (designSettingsTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.languageSettingsContainer;
      FrameLayout languageSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingsContainer == null) {
        break missingId;
      }

      id = R.id.languageView;
      View languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }
      // Runs only after the languageView lookup succeeded, so the nested bind never gets null. A
      // view missing inside that subtree is reported by that call, not by this block.
      ItemLanguageBinding binding_languageView = ItemLanguageBinding.bind(languageView);

      id = R.id.notificationSettingsFragment;
      FragmentContainerView notificationSettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsFragment == null) {
        break missingId;
      }

      id = R.id.notificationSettingsTitle;
      TextView notificationSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after all thirteen lookups have passed.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, adsSettingsFragment,
          adsSettingsTitle, appBarLayout, articleDesignSettingsFragment, designSettingsFragment,
          designSettingsTitle, divider, divider0, languageSettingsContainer, binding_languageView,
          notificationSettingsFragment, notificationSettingsTitle, toolbar);
    }
    // Turns the numeric ID back into its full resource name, for example
    // ru.fenridex.scpreader:id/toolbar when only the toolbar is absent, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

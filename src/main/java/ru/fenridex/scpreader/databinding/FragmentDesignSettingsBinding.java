/*
 * Collects the views of fragment_design_settings into typed fields, including an
 * ItemArticleBinding for a nested item view. The inflate overloads build the tree and pass its
 * root to bind. bind resolves eight ids in alphabetical order of the field names and throws at the
 * first one missing, naming that id. The nested binding is built inside the same sequence, right
 * after its host view is found. All fields are final and assigned once in the private constructor.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_design_settings, looked up once in bind().
 */
public final class FragmentDesignSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Wraps the view found under R.id.itemArticle instead of exposing that view directly.
   */
  @NonNull
  public final ItemArticleBinding itemArticle;

  @NonNull
  public final SwitchCompat showButtonsSwitch;

  @NonNull
  public final SwitchCompat showImageSwitch;

  @NonNull
  public final SwitchCompat showTypeSwitch;

  @NonNull
  public final TextView themeSelectorCurrentValueTextView;

  @NonNull
  public final LinearLayout themeSelectorView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDesignSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ItemArticleBinding itemArticle,
      @NonNull SwitchCompat showButtonsSwitch, @NonNull SwitchCompat showImageSwitch,
      @NonNull SwitchCompat showTypeSwitch, @NonNull TextView themeSelectorCurrentValueTextView,
      @NonNull LinearLayout themeSelectorView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.itemArticle = itemArticle;
    this.showButtonsSwitch = showButtonsSwitch;
    this.showImageSwitch = showImageSwitch;
    this.showTypeSwitch = showTypeSwitch;
    this.themeSelectorCurrentValueTextView = themeSelectorCurrentValueTextView;
    this.themeSelectorView = themeSelectorView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent only supplies layout params, and the view is
    // added on the next line. That line needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_design_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.itemArticle;
      // Held as a plain View, because the field keeps the nested binding built from it rather than
      // the view itself.
      View itemArticle = ViewBindings.findChildViewById(rootView, id);
      if (itemArticle == null) {
        break missingId;
      }
      // Built as soon as its host view exists, so this happens before any of the switches below
      // are looked up.
      ItemArticleBinding binding_itemArticle = ItemArticleBinding.bind(itemArticle);

      id = R.id.showButtonsSwitch;
      SwitchCompat showButtonsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showButtonsSwitch == null) {
        break missingId;
      }

      id = R.id.showImageSwitch;
      SwitchCompat showImageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showImageSwitch == null) {
        break missingId;
      }

      id = R.id.showTypeSwitch;
      SwitchCompat showTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showTypeSwitch == null) {
        break missingId;
      }

      id = R.id.themeSelectorCurrentValueTextView;
      TextView themeSelectorCurrentValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorCurrentValueTextView == null) {
        break missingId;
      }

      id = R.id.themeSelectorView;
      LinearLayout themeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups pass; a root of another type
      // throws ClassCastException here.
      return new FragmentDesignSettingsBinding((LinearLayout) rootView, appBarLayout,
          binding_itemArticle, showButtonsSwitch, showImageSwitch, showTypeSwitch,
          themeSelectorCurrentValueTextView, themeSelectorView, toolbar);
    }
    // For example, if showImageSwitch is the first id not found, the message ends with
    // R.id.showImageSwitch's qualified name from getResourceName, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

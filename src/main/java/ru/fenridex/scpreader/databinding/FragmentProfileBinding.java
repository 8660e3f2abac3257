/*
 * Binds the fragment_profile tree to 23 typed view fields plus the root. These cover an app bar, a
 * toolbar, a swipe-refresh container, text views, image views, buttons, a progress bar and several
 * containers. The inflate overloads build the tree and hand its root to bind. bind resolves every
 * id in alphabetical order of the field names and throws at the first missing one. All fields are
 * required, final and assigned once by the private constructor, so a binding never holds a partial
 * set of views.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_profile, looked up once in bind().
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as ConstraintLayout, the type that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activatePremiumButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appNewsCountTextView;

  @NonNull
  public final LinearLayout appNewsView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView editAccountTextView;

  /**
   * A TextView despite its name; code that uses it gets TextView methods, not those of a
   * container.
   */
  @NonNull
  public final TextView leaderboardView;

  @NonNull
  public final TextView levelTextView;

  /**
   * Four login fields share the ImageView type rather than a button type, so callers set click
   * handling on plain image views.
   */
  @NonNull
  public final ImageView loginFacebookButton;

  @NonNull
  public final ImageView loginGoogleButton;

  @NonNull
  public final ImageView loginHuaweiButton;

  @NonNull
  public final ImageView loginVkButton;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final TextView nameTextView;

  /**
   * A FrameLayout container, separate from the ProgressBar held in scoreProgressBar.
   */
  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final ProgressBar scoreProgressBar;

  @NonNull
  public final TextView scoreTextView;

  /**
   * An ImageView, not a Button, although its name ends in Button.
   */
  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final MaterialButton subscriptionsDetailsButton;

  @NonNull
  public final TextView subscriptionsLabelTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout userViewGroup;

  /**
   * The parameters follow the same alphabetical order as the lookups in bind. Several neighbours
   * share a type, such as the TextViews and the login ImageViews, so a misordered call would still
   * compile.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activatePremiumButton, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView appNewsCountTextView, @NonNull LinearLayout appNewsView,
      @NonNull ImageView avatarImageView, @NonNull TextView editAccountTextView,
      @NonNull TextView leaderboardView, @NonNull TextView levelTextView,
      @NonNull ImageView loginFacebookButton, @NonNull ImageView loginGoogleButton,
      @NonNull ImageView loginHuaweiButton, @NonNull ImageView loginVkButton,
      @NonNull MaterialButton logoutButton, @NonNull TextView nameTextView,
      @NonNull FrameLayout progressView, @NonNull ProgressBar scoreProgressBar,
      @NonNull TextView scoreTextView, @NonNull ImageView settingsButton,
      @NonNull MaterialButton subscriptionsDetailsButton,
      @NonNull TextView subscriptionsLabelTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull LinearLayout userViewGroup) {
    this.rootView = rootView;
    this.activatePremiumButton = activatePremiumButton;
    this.appBarLayout = appBarLayout;
    this.appNewsCountTextView = appNewsCountTextView;
    this.appNewsView = appNewsView;
    this.avatarImageView = avatarImageView;
    this.editAccountTextView = editAccountTextView;
    this.leaderboardView = leaderboardView;
    this.levelTextView = levelTextView;
    this.loginFacebookButton = loginFacebookButton;
    this.loginGoogleButton = loginGoogleButton;
    this.loginHuaweiButton = loginHuaweiButton;
    this.loginVkButton = loginVkButton;
    this.logoutButton = logoutButton;
    this.nameTextView = nameTextView;
    this.progressView = progressView;
    this.scoreProgressBar = scoreProgressBar;
    this.scoreTextView = scoreTextView;
    this.settingsButton = settingsButton;
    this.subscriptionsDetailsButton = subscriptionsDetailsButton;
    this.subscriptionsLabelTextView = subscriptionsLabelTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.userViewGroup = userViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToParent false return a detached root that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent only supplies layout params, and attaching
    // happens on the next line. That line needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // First in the lookup order, so if it is missing it is the id reported, even when later ids
      // are missing too.
      id = R.id.activatePremiumButton;
      MaterialButton activatePremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (activatePremiumButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appNewsCountTextView;
      // Assigned to a TextView variable, so a view of another class under this id throws
      // ClassCastException here rather than breaking out.
      TextView appNewsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (appNewsCountTextView == null) {
        break missingId;
      }

      id = R.id.appNewsView;
      LinearLayout appNewsView = ViewBindings.findChildViewById(rootView, id);
      if (appNewsView == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.editAccountTextView;
      TextView editAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (editAccountTextView == null) {
        break missingId;
      }

      id = R.id.leaderboardView;
      TextView leaderboardView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardView == null) {
        break missingId;
      }

      id = R.id.levelTextView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      // The four login image views are looked up one after another, and each is required. Removing
      // any one of them from the layout makes bind throw with that view's id.
      id = R.id.loginFacebookButton;
      ImageView loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookButton == null) {
        break missingId;
      }

      id = R.id.loginGoogleButton;
      ImageView loginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleButton == null) {
        break missingId;
      }

      id = R.id.loginHuaweiButton;
      ImageView loginHuaweiButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHuaweiButton == null) {
        break missingId;
      }

      id = R.id.loginVkButton;
      ImageView loginVkButton = ViewBindings.findChildViewById(rootView, id);
      if (loginVkButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Looked up separately from scoreProgressBar; the two ids are distinct, and both must be
      // present.
      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scoreProgressBar;
      ProgressBar scoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressBar == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.subscriptionsDetailsButton;
      MaterialButton subscriptionsDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsDetailsButton == null) {
        break missingId;
      }

      id = R.id.subscriptionsLabelTextView;
      TextView subscriptionsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsLabelTextView == null) {
        break missingId;
      }

      // Found as a descendant of the root like every other id here, not as the root itself, which
      // must still be a ConstraintLayout.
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

      // Last lookup. If it fails, every earlier view has already been found, so the message names
      // userViewGroup.
      id = R.id.userViewGroup;
      LinearLayout userViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (userViewGroup == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all 23 lookups succeed. The argument order
      // must match the constructor's parameter list, because same-typed neighbours would swap
      // silently.
      return new FragmentProfileBinding((ConstraintLayout) rootView, activatePremiumButton,
          appBarLayout, appNewsCountTextView, appNewsView, avatarImageView, editAccountTextView,
          leaderboardView, levelTextView, loginFacebookButton, loginGoogleButton, loginHuaweiButton,
          loginVkButton, logoutButton, nameTextView, progressView, scoreProgressBar, scoreTextView,
          settingsButton, subscriptionsDetailsButton, subscriptionsLabelTextView,
          swipeRefreshLayout, toolbar, userViewGroup);
    }
    // For example, if scoreTextView and settingsButton are both missing, id still holds
    // R.id.scoreTextView after the break. getResourceName turns it into its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

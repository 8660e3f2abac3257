/*
 * Binds the dialog_login layout, whose root is a LinearLayout, exposing four ImageView login
 * buttons and two Space views as typed fields. inflate creates the view tree and calls bind. bind
 * resolves all six children by ID in declaration order and builds the binding only if none is
 * missing; otherwise it throws an exception naming the first absent ID.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fenridex.scpreader.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginFacebookButton;

  @NonNull
  public final ImageView loginGoogleButton;

  @NonNull
  public final Space loginGooglePreSpace;

  @NonNull
  public final ImageView loginHuaweiButton;

  @NonNull
  public final Space loginHuaweiPreSpace;

  @NonNull
  public final ImageView loginVkButton;

  /**
   * The constructor is private, so instances come only from bind, which ensures every field is
   * non-null before constructing.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginFacebookButton, @NonNull ImageView loginGoogleButton,
      @NonNull Space loginGooglePreSpace, @NonNull ImageView loginHuaweiButton,
      @NonNull Space loginHuaweiPreSpace, @NonNull ImageView loginVkButton) {
    this.rootView = rootView;
    this.loginFacebookButton = loginFacebookButton;
    this.loginGoogleButton = loginGoogleButton;
    this.loginGooglePreSpace = loginGooglePreSpace;
    this.loginHuaweiButton = loginHuaweiButton;
    this.loginHuaweiPreSpace = loginHuaweiPreSpace;
    this.loginVkButton = loginVkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attachment off, so it only shapes layout params.
    // The next line attaches the view with addView, and only when requested.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable, and each overwrites it before searching, so after a break
    // it holds exactly the ID that failed. For example, if only loginHuaweiButton is missing, the
    // first three lookups succeed, id becomes R.id.loginHuaweiButton, the break fires, and the
    // last two are skipped.
    missingId: {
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

      id = R.id.loginGooglePreSpace;
      Space loginGooglePreSpace = ViewBindings.findChildViewById(rootView, id);
      if (loginGooglePreSpace == null) {
        break missingId;
      }

      id = R.id.loginHuaweiButton;
      ImageView loginHuaweiButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHuaweiButton == null) {
        break missingId;
      }

      id = R.id.loginHuaweiPreSpace;
      Space loginHuaweiPreSpace = ViewBindings.findChildViewById(rootView, id);
      if (loginHuaweiPreSpace == null) {
        break missingId;
      }

      id = R.id.loginVkButton;
      ImageView loginVkButton = ViewBindings.findChildViewById(rootView, id);
      if (loginVkButton == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes bind receives this layout's root; a root of any
      // other type throws ClassCastException.
      return new DialogLoginBinding((LinearLayout) rootView, loginFacebookButton, loginGoogleButton,
          loginGooglePreSpace, loginHuaweiButton, loginHuaweiPreSpace, loginVkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_list_options layout, exposing an offline checkbox and two text views as typed
 * fields. The static inflate methods create the view tree and delegate to bind. bind looks up each
 * child by ID beneath the root, then either returns a binding that holds all three or throws an
 * exception naming the first one that is missing.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fenridex.scpreader.R;

public final class DialogListOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox offlineCheckBox;

  @NonNull
  public final TextView offlineDescriptionTextView;

  @NonNull
  public final TextView offlineLabelTextView;

  private DialogListOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox offlineCheckBox,
      @NonNull TextView offlineDescriptionTextView, @NonNull TextView offlineLabelTextView) {
    this.rootView = rootView;
    this.offlineCheckBox = offlineCheckBox;
    this.offlineDescriptionTextView = offlineDescriptionTextView;
    this.offlineLabelTextView = offlineLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root unattached, with no parent from which to derive layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_options, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, since addView
    // is called directly on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offlineCheckBox;
      // findChildViewById searches the root's descendants, so the views may sit at any depth under
      // the root, not only as direct children.
      AppCompatCheckBox offlineCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (offlineCheckBox == null) {
        break missingId;
      }

      id = R.id.offlineDescriptionTextView;
      TextView offlineDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.offlineLabelTextView;
      TextView offlineLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineLabelTextView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new DialogListOptionsBinding((ConstraintLayout) rootView, offlineCheckBox,
          offlineDescriptionTextView, offlineLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_edit_account layout's two EditText fields and its
 * TextInputLayout. inflate builds the view tree from the layout resource and passes it to bind.
 * bind finds each view by ID under the root and builds the binding only when all three are
 * present. The root must be a ConstraintLayout, or the cast fails.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.fenridex.scpreader.R;

public final class DialogEditAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText avatarUrlEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextInputLayout nameInput;

  private DialogEditAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText avatarUrlEditText, @NonNull EditText nameEditText,
      @NonNull TextInputLayout nameInput) {
    this.rootView = rootView;
    this.avatarUrlEditText = avatarUrlEditText;
    this.nameEditText = nameEditText;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is done separately by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if nameEditText
    // is absent, id is left at R.id.nameEditText and nameInput is never searched.
    missingId: {
      id = R.id.avatarUrlEditText;
      EditText avatarUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (avatarUrlEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      return new DialogEditAccountBinding((ConstraintLayout) rootView, avatarUrlEditText,
          nameEditText, nameInput);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

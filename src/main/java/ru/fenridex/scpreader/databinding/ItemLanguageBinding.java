/*
 * Wraps an item_language row: a LinearLayout root holding a FlagImageView and a label TextView.
 * Both inflate overloads create the row and pass its root to bind(), which finds the two child
 * views by id once. The returned binding keeps them in final fields, so later updates to the flag
 * or label need no further lookup. bind() throws a NullPointerException naming the missing id when
 * either view is absent.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haipq.android.flagkit.FlagImageView;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.item_language, looked up once in bind().
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as FlagImageView; the view at this id must be that class, or the assignment in bind()
   * fails with ClassCastException.
   */
  @NonNull
  public final FlagImageView languageImageView;

  @NonNull
  public final TextView languageLabelTextView;

  private ItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull FlagImageView languageImageView, @NonNull TextView languageLabelTextView) {
    this.rootView = rootView;
    this.languageImageView = languageImageView;
    this.languageLabelTextView = languageLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done below so the returned binding
    // wraps the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // The flag is looked up before the label, so it is the one reported when both are missing.
      id = R.id.languageImageView;
      FlagImageView languageImageView = ViewBindings.findChildViewById(rootView, id);
      if (languageImageView == null) {
        break missingId;
      }

      id = R.id.languageLabelTextView;
      TextView languageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageLabelTextView == null) {
        break missingId;
      }

      // Built only when both lookups returned a view; the root cast needs a LinearLayout.
      return new ItemLanguageBinding((LinearLayout) rootView, languageImageView,
          languageLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

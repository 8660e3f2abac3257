/*
 * Wraps the store item layout and its one text view in a typed holder. inflate builds the view
 * tree and passes it to bind, which finds the text view by ID, throws a NullPointerException
 * naming the ID if it is missing, and otherwise returns the new binding.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fenridex.scpreader.R;

/**
 * 商店项布局绑定类
 * <p>
 * 用于绑定商店项布局视图
 */
public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 商店文本视图
   */
  @NonNull
  public final TextView storeTextView;

  /**
   * Private; bind calls it only after the text view lookup succeeded.
   */
  private ItemStoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView storeTextView) {
    this.rootView = rootView;
    this.storeTextView = storeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so the view is added to parent only once, by the addView call below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // 缺少视图时跳出并报告其 ID
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      id = R.id.storeTextView;
      TextView storeTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemStoreBinding((ConstraintLayout) rootView, storeTextView);
    }
    // Only the store text view can be missing, so this message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

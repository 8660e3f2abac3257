/*
 * Holds every view of the item_category_to_download layout that a caller needs: a title row, an
 * article count, a range picker with its label and four plus/minus image buttons for the two ends
 * of the range. inflate() creates the views and bind() finds all ten by id under the root before
 * building the holder, so a binding is either complete or not made. The constructor is private, so
 * bind() is the only way in and no field can be null.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jem.rubberpicker.RubberRangePicker;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.item_category_to_download, looked up once in bind().
 */
public final class ItemCategoryToDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articlesCountTextView;

  @NonNull
  public final ImageView endMinusView;

  @NonNull
  public final ImageView endPlusView;

  /**
   * Typed as RubberRangePicker; bind() assigns the view found at this id to that type, so the
   * layout must declare that class there or the assignment throws ClassCastException.
   */
  @NonNull
  public final RubberRangePicker rangeSeekbar;

  /**
   * A container, not a leaf view; it is found and checked like the others.
   */
  @NonNull
  public final LinearLayout rangeView;

  @NonNull
  public final TextView selectedRangeTextView;

  @NonNull
  public final ImageView startMinusView;

  @NonNull
  public final ImageView startPlusView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout titleView;

  private ItemCategoryToDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articlesCountTextView, @NonNull ImageView endMinusView,
      @NonNull ImageView endPlusView, @NonNull RubberRangePicker rangeSeekbar,
      @NonNull LinearLayout rangeView, @NonNull TextView selectedRangeTextView,
      @NonNull ImageView startMinusView, @NonNull ImageView startPlusView,
      @NonNull TextView titleTextView, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.articlesCountTextView = articlesCountTextView;
    this.endMinusView = endMinusView;
    this.endPlusView = endPlusView;
    this.rangeSeekbar = rangeSeekbar;
    this.rangeView = rangeView;
    this.selectedRangeTextView = selectedRangeTextView;
    this.startMinusView = startMinusView;
    this.startPlusView = startPlusView;
    this.titleTextView = titleTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryToDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryToDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the inflater returns the item root; when attachToParent is
    // true it is added to parent on the next line.
    View root = inflater.inflate(R.layout.item_category_to_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryToDownloadBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends them all. If both startMinusView and
      // titleView are missing, id still holds startMinusView when the block is left, so only that
      // one is named in the exception.
      id = R.id.articlesCountTextView;
      TextView articlesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (articlesCountTextView == null) {
        break missingId;
      }

      id = R.id.endMinusView;
      ImageView endMinusView = ViewBindings.findChildViewById(rootView, id);
      if (endMinusView == null) {
        break missingId;
      }

      id = R.id.endPlusView;
      ImageView endPlusView = ViewBindings.findChildViewById(rootView, id);
      if (endPlusView == null) {
        break missingId;
      }

      id = R.id.rangeSeekbar;
      RubberRangePicker rangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekbar == null) {
        break missingId;
      }

      id = R.id.rangeView;
      LinearLayout rangeView = ViewBindings.findChildViewById(rootView, id);
      if (rangeView == null) {
        break missingId;
      }

      id = R.id.selectedRangeTextView;
      TextView selectedRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRangeTextView == null) {
        break missingId;
      }

      id = R.id.startMinusView;
      ImageView startMinusView = ViewBindings.findChildViewById(rootView, id);
      if (startMinusView == null) {
        break missingId;
      }

      id = R.id.startPlusView;
      ImageView startPlusView = ViewBindings.findChildViewById(rootView, id);
      if (startPlusView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast to LinearLayout, so any other
      // root type throws ClassCastException here.
      return new ItemCategoryToDownloadBinding((LinearLayout) rootView, articlesCountTextView,
          endMinusView, endPlusView, rangeSeekbar, rangeView, selectedRangeTextView, startMinusView,
          startPlusView, titleTextView, titleView);
    }
    // The message carries the resource name of the first missing view, e.g.
    // "package:id/endPlusView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

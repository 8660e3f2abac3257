/*
 * Binds the theme item layout, exposing an image, a label and the root itself as themeView.
 * inflate creates the layout and calls bind, which finds the image and label by ID and throws a
 * NullPointerException naming the first one missing; the root needs no lookup.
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

import ru.fenridex.scpreader.R;

/**
 * 主题项布局绑定类
 * <p>
 * 用于绑定主题项布局视图
 */
public final class ItemThemeBinding implements ViewBinding {
  /**
   * Same object as themeView; both are set from the rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 主题图像视图
   */
  @NonNull
  public final ImageView themeImageView;

  /**
   * 主题标签文本视图
   */
  @NonNull
  public final TextView themeLabelTextView;

  /**
   * 主题视图
   */
  @NonNull
  public final LinearLayout themeView;

  /**
   * Private; only bind creates instances, after its checks pass.
   */
  private ItemThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView themeImageView,
      @NonNull TextView themeLabelTextView, @NonNull LinearLayout themeView) {
    this.rootView = rootView;
    this.themeImageView = themeImageView;
    this.themeLabelTextView = themeLabelTextView;
    this.themeView = themeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that adding to the parent happens only once, through the call below;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // 缺少视图时跳出并报告其 ID
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // Assigned before the search so the exception path can name this view if it is absent.
      id = R.id.themeImageView;
      ImageView themeImageView = ViewBindings.findChildViewById(rootView, id);
      if (themeImageView == null) {
        break missingId;
      }

      id = R.id.themeLabelTextView;
      TextView themeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeLabelTextView == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it can never trigger the break; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout themeView = (LinearLayout) rootView;

      return new ItemThemeBinding((LinearLayout) rootView, themeImageView, themeLabelTextView,
          themeView);
    }
    // Only the image or the label can be missing, since themeView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

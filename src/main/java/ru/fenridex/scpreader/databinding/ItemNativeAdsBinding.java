/*
 * Binds the native ads row layout: the root itself serves as the container, a frame layout is
 * found by ID, and an included buttons block is bound through NativeAdsButtonsBinding.bind.
 * Control runs from inflate to bind to the private constructor, and any missing child stops bind
 * with a NullPointerException naming its ID.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fenridex.scpreader.R;

/**
 * 广告项布局绑定类
 * <p>
 * 用于绑定广告项布局视图
 */
public final class ItemNativeAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 线性布局容器
   */
  @NonNull
  public final LinearLayout container;

  /**
   * MoPub广告容器
   */
  @NonNull
  public final FrameLayout mopubNativeAdsContainer;

  /**
   * 原生广告按钮布局
   */
  @NonNull
  public final NativeAdsButtonsBinding nativeAdsButtons;

  private ItemNativeAdsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull FrameLayout mopubNativeAdsContainer, @NonNull NativeAdsButtonsBinding nativeAdsButtons) {
    this.rootView = rootView;
    this.container = container;
    this.mopubNativeAdsContainer = mopubNativeAdsContainer;
    this.nativeAdsButtons = nativeAdsButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it and
    // leaves attachment to addView below; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdsBinding bind(@NonNull View rootView) {
    // 缺少视图时跳出并报告其 ID
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // Needs no lookup and cannot trigger the break: container is the root view, so container and
      // getRoot() return the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.mopubNativeAdsContainer;
      FrameLayout mopubNativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mopubNativeAdsContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdsButtons;
      // Fetched as a plain View because it is the root of an included layout; its own children are
      // checked by the nested bind below.
      View nativeAdsButtons = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsButtons == null) {
        break missingId;
      }
      // If the included block lacks one of its own four views, this nested bind throws with that
      // inner view's ID, not with an ID from this layout.
      NativeAdsButtonsBinding binding_nativeAdsButtons = NativeAdsButtonsBinding.bind(nativeAdsButtons);

      return new ItemNativeAdsBinding((LinearLayout) rootView, container, mopubNativeAdsContainer,
          binding_nativeAdsButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

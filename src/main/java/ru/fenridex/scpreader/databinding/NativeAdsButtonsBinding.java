/*
 * Binds a layout holding two buttons and two frame containers for ad settings and a rewarded
 * video. ItemNativeAdsBinding.bind calls bind here on an included view, and the inflate overloads
 * also end in bind. bind checks the four views in order and throws a NullPointerException naming
 * the first missing ID, so the outer binding fails too when this one does.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fenridex.scpreader.R;

/**
 * 广告数据绑定类
 * <p>
 * 用于绑定native_ads_buttons.xml布局文件中的视图元素
 */
public final class NativeAdsButtonsBinding implements ViewBinding {
  /**
   * getRoot returns it; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;  // 视图的根布局

  /**
   * 广告设置按钮
   */
  @NonNull
  public final TextView adsSettingsButton;  // 广告设置按钮

  /**
   * 广告设置容器
   */
  @NonNull
  public final FrameLayout adsSettingsContainer;  // 广告设置容器

  /**
   * 广告视频按钮
   */
  @NonNull
  public final TextView rewardedVideoButton;  // 广告视频按钮

  /**
   * 广告视频容器
   */
  @NonNull
  public final FrameLayout rewardedVideoContainer;

  /**
   * Private; bind supplies only views it has already found.
   */
  private NativeAdsButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adsSettingsButton, @NonNull FrameLayout adsSettingsContainer,
      @NonNull TextView rewardedVideoButton, @NonNull FrameLayout rewardedVideoContainer) {
    this.rootView = rootView;
    this.adsSettingsButton = adsSettingsButton;
    this.adsSettingsContainer = adsSettingsContainer;
    this.rewardedVideoButton = rewardedVideoButton;
    this.rewardedVideoContainer = rewardedVideoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.native_ads_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsButtonsBinding bind(@NonNull View rootView) {
    // 缺少视图时跳出并报告其 ID
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // id is written before each lookup so that a break leaves it naming the missing view.
      id = R.id.adsSettingsButton;
      TextView adsSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (adsSettingsButton == null) {
        break missingId;
      }

      id = R.id.adsSettingsContainer;
      FrameLayout adsSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsSettingsContainer == null) {
        break missingId;
      }

      id = R.id.rewardedVideoButton;
      TextView rewardedVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardedVideoButton == null) {
        break missingId;
      }

      id = R.id.rewardedVideoContainer;
      FrameLayout rewardedVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardedVideoContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NativeAdsButtonsBinding((LinearLayout) rootView, adsSettingsButton,
          adsSettingsContainer, rewardedVideoButton, rewardedVideoContainer);
    }
    // When called from ItemNativeAdsBinding, this message names an ID from the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the row layout for an owned subscription, which shows expiry time, icon, start time and
 * title views. Both inflate overloads lead to bind; bind searches for each view beneath the root
 * in a fixed order and either builds the binding from all four or throws a NullPointerException
 * with the resource name of the first one missing.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fenridex.scpreader.R;

/**
 * 已拥有的订阅项布局绑定类
 * <p>
 * 用于绑定已拥有的订阅项布局视图
 */
public final class ItemSubscriptionOwnedBinding implements ViewBinding {
  /**
   * Root of the row as given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 过期时间文本视图
   */
  @NonNull
  public final TextView expireTimeTextView;

  /**
   * 购买图标图像视图
   */
  @NonNull
  public final ImageView purchaseIconImageView;

  /**
   * 开始时间文本视图
   */
  @NonNull
  public final TextView startTimeTextView;

  /**
   * 标题文本视图
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private ItemSubscriptionOwnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expireTimeTextView, @NonNull ImageView purchaseIconImageView,
      @NonNull TextView startTimeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.expireTimeTextView = expireTimeTextView;
    this.purchaseIconImageView = purchaseIconImageView;
    this.startTimeTextView = startTimeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionOwnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionOwnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView below, so it is never added twice; attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_owned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionOwnedBinding bind(@NonNull View rootView) {
    // 缺少视图时跳出并报告其 ID
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // id is written before every lookup so that, on a break, it names the view that failed.
      id = R.id.expireTimeTextView;
      TextView expireTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeTextView == null) {
        break missingId;
      }

      id = R.id.purchaseIconImageView;
      ImageView purchaseIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIconImageView == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      TextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      // The same ID name appears in other layouts, but the search runs only beneath this rootView,
      // so a view from another layout is never matched.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached once the title lookup succeeds; the root must be a ConstraintLayout for this
      // cast.
      return new ItemSubscriptionOwnedBinding((ConstraintLayout) rootView, expireTimeTextView,
          purchaseIconImageView, startTimeTextView, titleTextView);
    }
    // Turns the failing int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

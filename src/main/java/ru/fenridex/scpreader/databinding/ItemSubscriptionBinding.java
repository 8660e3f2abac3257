/*
 * Binds the four views of a purchasable subscription row: discount, icon, price and title. inflate
 * builds the layout and calls bind, which checks the views in that order and gives up at the first
 * one missing. The thrown NullPointerException carries the resource name of that first missing
 * view, so at most one missing view is reported per call.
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
 * 订阅项布局绑定类
 * <p>
 * 用于绑定订阅项布局视图
 */
public final class ItemSubscriptionBinding implements ViewBinding {
  /**
   * The checked root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 购买折扣文本视图
   */
  @NonNull
  public final TextView purchaseDiscountTextView;

  /**
   * 购买图标图像视图
   */
  @NonNull
  public final ImageView purchaseIconImageView;

  /**
   * 购买价格文本视图
   */
  @NonNull
  public final TextView purchasePriceTextView;

  /**
   * 购买标题文本视图
   */
  @NonNull
  public final TextView purchaseTitleTextView;

  /**
   * Private; bind passes in only views that have already passed their null checks.
   */
  private ItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView purchaseDiscountTextView, @NonNull ImageView purchaseIconImageView,
      @NonNull TextView purchasePriceTextView, @NonNull TextView purchaseTitleTextView) {
    this.rootView = rootView;
    this.purchaseDiscountTextView = purchaseDiscountTextView;
    this.purchaseIconImageView = purchaseIconImageView;
    this.purchasePriceTextView = purchasePriceTextView;
    this.purchaseTitleTextView = purchaseTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but adding to it happens only below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the price view is absent, the discount and icon lookups succeed, id becomes
   * R.id.purchasePriceTextView, the lookup returns null, the break skips the title lookup, and the
   * message ends with the price view's resource name.
   */
  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // 缺少视图时跳出并报告其 ID
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // Each step assigns id before searching so the shared exception path knows which view
      // failed.
      id = R.id.purchaseDiscountTextView;
      TextView purchaseDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDiscountTextView == null) {
        break missingId;
      }

      id = R.id.purchaseIconImageView;
      ImageView purchaseIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIconImageView == null) {
        break missingId;
      }

      id = R.id.purchasePriceTextView;
      TextView purchasePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchasePriceTextView == null) {
        break missingId;
      }

      id = R.id.purchaseTitleTextView;
      TextView purchaseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemSubscriptionBinding((ConstraintLayout) rootView, purchaseDiscountTextView,
          purchaseIconImageView, purchasePriceTextView, purchaseTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

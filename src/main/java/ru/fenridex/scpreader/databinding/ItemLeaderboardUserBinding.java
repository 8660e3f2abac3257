/*
 * Looks up the six child views of the leaderboard user row layout and keeps them in final fields
 * for typed access. Both inflate overloads end in bind, which can also take a view that is already
 * inflated. bind checks each required child in a fixed order, stops at the first one not found and
 * throws with that view's resource name, so an instance exists only when every field holds a view.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.fenridex.scpreader.R;

/**
 * 用户项布局绑定类
 * <p>
 * 用于绑定用户项布局视图
 */
public final class ItemLeaderboardUserBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 头像图像视图
   */
  @NonNull
  public final ImageView avatarImageView;

  /**
   * 等级文本视图
   */
  @NonNull
  public final TextView levelTextView;

  /**
   * 名称文本视图
   */
  @NonNull
  public final TextView nameTextView;

  /**
   * 已读文章文本视图
   */
  @NonNull
  public final TextView readArticlesTextView;

  /**
   * 分数进度条
   */
  @NonNull
  public final ProgressBar scoreProgressBar;

  /**
   * 分数文本视图
   */
  @NonNull
  public final TextView scoreTextView;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private ItemLeaderboardUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView levelTextView,
      @NonNull TextView nameTextView, @NonNull TextView readArticlesTextView,
      @NonNull ProgressBar scoreProgressBar, @NonNull TextView scoreTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.levelTextView = levelTextView;
    this.nameTextView = nameTextView;
    this.readArticlesTextView = readArticlesTextView;
    this.scoreProgressBar = scoreProgressBar;
    this.scoreTextView = scoreTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach is
    // false, so adding to the parent happens only in the addView step below. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_leaderboard_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each ID beneath rootView; rootView itself must be a ConstraintLayout or the cast
   * in the return throws ClassCastException.
   */
  @NonNull
  public static ItemLeaderboardUserBinding bind(@NonNull View rootView) {
    // 缺少视图时跳出并报告其 ID
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID of the view that
      // was not found.
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.levelTextView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.readArticlesTextView;
      TextView readArticlesTextView = ViewBindings.findChildViewById(rootView, id);
      if (readArticlesTextView == null) {
        break missingId;
      }

      id = R.id.scoreProgressBar;
      ProgressBar scoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressBar == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      return new ItemLeaderboardUserBinding((ConstraintLayout) rootView, avatarImageView,
          levelTextView, nameTextView, readArticlesTextView, scoreProgressBar, scoreTextView);
    }
    // getResourceName turns the int ID into its full package, type and entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

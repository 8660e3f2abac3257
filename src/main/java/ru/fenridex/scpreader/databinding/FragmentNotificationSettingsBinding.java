/*
 * Maps the fragment_notification_settings tree onto three typed fields: an app bar, one
 * SwitchCompat and a toolbar. inflate builds the tree and passes the root to bind. bind checks the
 * ids in alphabetical order of the field names and throws with the first missing one before
 * creating any object. The fields are final and set once in the private constructor.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_notification_settings, looked up once in bind().
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as LinearLayout, the type that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwitchCompat newArticlesNotificationsSwitch;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SwitchCompat newArticlesNotificationsSwitch,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.newArticlesNotificationsSwitch = newArticlesNotificationsSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToParent false give a detached root, which the caller adds to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout params.
    // The next line attaches, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.newArticlesNotificationsSwitch;
      // Assigned to a SwitchCompat variable, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      SwitchCompat newArticlesNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newArticlesNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentNotificationSettingsBinding((LinearLayout) rootView, appBarLayout,
          newArticlesNotificationsSwitch, toolbar);
    }
    // For example, if only R.id.newArticlesNotificationsSwitch is missing, the appBarLayout lookup
    // passes, the break leaves id at the switch's id, and its qualified name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

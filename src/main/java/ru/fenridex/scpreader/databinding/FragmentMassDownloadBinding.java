/*
 * Binds the fragment_mass_download tree to nine typed view fields: an app bar, three
 * MaterialButtons, a help ImageView, a TextView, a FrameLayout progress container, a RecyclerView
 * and a toolbar. inflate builds the tree and passes its root to bind. bind resolves the ids in
 * alphabetical order of the field names and throws at the first missing one, so no instance is
 * built with a null field. The fields are final and set once by the private constructor.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_mass_download, looked up once in bind().
 */
public final class FragmentMassDownloadBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as ConstraintLayout, the type that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton downloadButton;

  /**
   * An ImageView, not a button, although it sits among the download-limit controls.
   */
  @NonNull
  public final ImageView downloadLimitHelpView;

  @NonNull
  public final MaterialButton downloadLimitIncreaseButton;

  @NonNull
  public final TextView downloadLimitTextView;

  /**
   * Typed as a FrameLayout container rather than as a ProgressBar.
   */
  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton reloadButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMassDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton downloadButton,
      @NonNull ImageView downloadLimitHelpView, @NonNull MaterialButton downloadLimitIncreaseButton,
      @NonNull TextView downloadLimitTextView, @NonNull FrameLayout progressView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton reloadButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.downloadButton = downloadButton;
    this.downloadLimitHelpView = downloadLimitHelpView;
    this.downloadLimitIncreaseButton = downloadLimitIncreaseButton;
    this.downloadLimitTextView = downloadLimitTextView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.reloadButton = reloadButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMassDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMassDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params. The next
    // line attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mass_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMassDownloadBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      // Each lookup is assigned to a typed variable, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadLimitHelpView;
      ImageView downloadLimitHelpView = ViewBindings.findChildViewById(rootView, id);
      if (downloadLimitHelpView == null) {
        break missingId;
      }

      id = R.id.downloadLimitIncreaseButton;
      // Checked after downloadLimitHelpView and before downloadLimitTextView. If several of the
      // three download-limit ids are missing, only the first of them in this order is reported.
      MaterialButton downloadLimitIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadLimitIncreaseButton == null) {
        break missingId;
      }

      id = R.id.downloadLimitTextView;
      TextView downloadLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadLimitTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      MaterialButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three MaterialButton arguments share one type, so swapping two of them would compile
      // and wire the wrong buttons. The argument order must match the constructor's parameter
      // list.
      return new FragmentMassDownloadBinding((ConstraintLayout) rootView, appBarLayout,
          downloadButton, downloadLimitHelpView, downloadLimitIncreaseButton, downloadLimitTextView,
          progressView, recyclerView, reloadButton, toolbar);
    }
    // For example, if R.id.reloadButton is the first id not found, id still holds it after the
    // break, and its qualified name in package:id/entry form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

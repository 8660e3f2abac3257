/*
 * View binding for the article design settings layout. inflate builds the layout and may add it to
 * a parent, then hands the root to bind. bind looks up the app bar, sample text, seek bar and
 * toolbar by id and stores them in final fields. Instances are only made in bind, so no field is
 * ever null; a layout without one of these ids makes bind throw.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_article_design_settings, looked up once in bind().
 */
public final class FragmentArticleDesignSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView articleTextSampleTextView;

  @NonNull
  public final SeekBar seekbarArticle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentArticleDesignSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView articleTextSampleTextView,
      @NonNull SeekBar seekbarArticle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.articleTextSampleTextView = articleTextSampleTextView;
    this.seekbarArticle = seekbarArticle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDesignSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDesignSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so root is the layout's own root and not the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_design_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDesignSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      // The lookups run in declaration order, and id always holds the one being tried, so the
      // error after the block names the first one that is absent.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.articleTextSampleTextView;
      TextView articleTextSampleTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleTextSampleTextView == null) {
        break missingId;
      }

      id = R.id.seekbarArticle;
      SeekBar seekbarArticle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarArticle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentArticleDesignSettingsBinding((LinearLayout) rootView, appBarLayout,
          articleTextSampleTextView, seekbarArticle, toolbar);
    }
    // getResourceName gives the full package:type/name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

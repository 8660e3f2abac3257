/*
 * Maps the fragment_intro tree onto typed fields: four MaterialButtons, a TabLayout and a
 * ViewPager2. inflate builds the tree and passes its root to bind. bind looks up the six ids in
 * alphabetical order of the field names and throws, naming the first missing id, before any object
 * is created. All fields are final and set once in the private constructor, so a binding always
 * holds all six views.
 */
package ru.fenridex.scpreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ru.fenridex.scpreader.R;

/**
 * Holds the views of R.layout.fragment_intro, looked up once in bind().
 */
public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out as ConstraintLayout, the type that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialButton continueButton,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton skipButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only lends layout params. Attaching
    // happens on the next line, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with id naming the first view that is not found.
    @SuppressWarnings("ConstantConditions")
    int id;
    missingId: {
      id = R.id.backButton;
      // Each result is assigned to a typed variable. If a view of another class carries this id,
      // the assignment throws ClassCastException instead of returning null.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The four button arguments share one type, so swapping two of them would compile and bind
      // the wrong buttons without error. Their order must match the constructor's parameter list.
      return new FragmentIntroBinding((ConstraintLayout) rootView, backButton, continueButton,
          nextButton, skipButton, tabLayout, viewPager);
    }
    // For example, if only R.id.tabLayout is absent, the five earlier lookups succeed, the break
    // leaves id at R.id.tabLayout, and its qualified name in package:id/entry form ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_article layout, whose root is a MaterialCardView.
 * inflate creates the tree and passes it to bind. bind exposes the root twice, through getRoot and
 * the articleCardView field, then looks up eleven child views by ID in order. It throws on the
 * first one missing, naming its resource.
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

import com.google.android.material.card.MaterialCardView;

import ru.fenridex.scpreader.R;

public final class ItemArticleBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind stores the same object in articleCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same view object as rootView, not a separate child. bind takes it from the root directly
   * instead of by ID.
   */
  @NonNull
  public final MaterialCardView articleCardView;

  @NonNull
  public final ImageView articleImageView;

  @NonNull
  public final LinearLayout articleView;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final TextView createdOnSiteDateTextView;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final ImageView readButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView typeImageView;

  @NonNull
  public final ImageView typeSmallImageView;

  /**
   * Private, so only bind builds instances. It passes the root for both rootView and
   * articleCardView.
   */
  private ItemArticleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView articleCardView, @NonNull ImageView articleImageView,
      @NonNull LinearLayout articleView, @NonNull LinearLayout buttonsView,
      @NonNull TextView createdOnSiteDateTextView, @NonNull ImageView favoriteButton,
      @NonNull TextView ratingTextView, @NonNull ImageView readButton,
      @NonNull ImageView saveButton, @NonNull TextView titleTextView,
      @NonNull ImageView typeImageView, @NonNull ImageView typeSmallImageView) {
    this.rootView = rootView;
    this.articleCardView = articleCardView;
    this.articleImageView = articleImageView;
    this.articleView = articleView;
    this.buttonsView = buttonsView;
    this.createdOnSiteDateTextView = createdOnSiteDateTextView;
    this.favoriteButton = favoriteButton;
    this.ratingTextView = ratingTextView;
    this.readButton = readButton;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
    this.typeImageView = typeImageView;
    this.typeSmallImageView = typeSmallImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    int id;
    // All eleven ID lookups sit in this block. A null from any of them breaks to the throw, with
    // id naming the failed lookup.
    missingId: {
      // Taken from the root itself because findChildViewById searches only below rootView and
      // could not return the root. The cast runs before any lookup, so a root of another type
      // throws ClassCastException immediately rather than a missing-view error.
      MaterialCardView articleCardView = (MaterialCardView) rootView;

      id = R.id.articleImageView;
      ImageView articleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleImageView == null) {
        break missingId;
      }

      id = R.id.articleView;
      LinearLayout articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }

      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.createdOnSiteDateTextView;
      TextView createdOnSiteDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdOnSiteDateTextView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.ratingTextView;
      TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.readButton;
      ImageView readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      ImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      id = R.id.typeSmallImageView;
      ImageView typeSmallImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeSmallImageView == null) {
        break missingId;
      }

      // Casts the root again for the rootView parameter. This cannot fail here, because the same
      // cast already succeeded at the start of the block.
      return new ItemArticleBinding((MaterialCardView) rootView, articleCardView, articleImageView,
          articleView, buttonsView, createdOnSiteDateTextView, favoriteButton, ratingTextView,
          readButton, saveButton, titleTextView, typeImageView, typeSmallImageView);
    }
    // For example, if typeSmallImageView is the only view missing, id was last set to
    // R.id.typeSmallImageView. Its resource name then appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a row's views under a LinearLayout root: a MaterialCardView with an ImageView, a title
 * text, and an info layout with its text. Nothing is looked up here; the caller passes every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemCardImageBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MaterialTextView infoText;

  /**
   * Stores the six views as given. Each field keeps the reference passed in its slot, with no
   * checks.
   */
  public ItemCardImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView imageCard, @NonNull ImageView iconImage,
      @NonNull MaterialTextView titleText, @NonNull LinearLayout infoLayout,
      @NonNull MaterialTextView infoText) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Holds a MaterialCardView root, a MaterialTextView title and a second MaterialCardView, all
 * passed in by the caller. rootView and cardView are separate parameters, each stored in its own
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  public ItemCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView titleText,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

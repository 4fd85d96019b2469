/*
 * Keeps a MaterialCardView root together with an inner card and two title text views, all supplied
 * through the constructor, so callers can style the cards and set both titles. getRoot returns the
 * outer card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * cardOne is a separate field from rootView even though both are MaterialCardView, so code that
   * styles the outer card must go through rootView or getRoot.
   */
  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialTextView txtTitleCardOne;

  @NonNull
  public final MaterialTextView txtTitleCardTwo;

  public CardPairBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardOne,
      @NonNull MaterialTextView txtTitleCardOne,
      @NonNull MaterialTextView txtTitleCardTwo) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.txtTitleCardOne = txtTitleCardOne;
    this.txtTitleCardTwo = txtTitleCardTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

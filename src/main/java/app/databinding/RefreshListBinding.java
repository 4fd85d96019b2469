/*
 * Holds the views of a screen whose root is a LottieAnimatorSwipeRefreshLayout. Along with the
 * root it keeps a NestedScrollView, seven MaterialCardViews, a RecyclerView, a header LinearLayout
 * and two TextViews. getRoot returns the refresh layout itself, so that layout is the view a
 * caller attaches.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {

  @NonNull
  public final LottieAnimatorSwipeRefreshLayout rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final MaterialCardView fourthCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView fifthCard;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialCardView sixthCard;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MaterialCardView seventhCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView messageText;

  /**
   * Takes thirteen parameters, seven of them MaterialCardViews of one type. An argument moved by a
   * position still compiles and puts a card in the wrong field, so the order here must be kept
   * exactly.
   */
  public RefreshListBinding(@NonNull LottieAnimatorSwipeRefreshLayout rootView,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull MaterialCardView thirdCard, @NonNull MaterialCardView fourthCard,
      @NonNull RecyclerView recyclerView, @NonNull MaterialCardView fifthCard,
      @NonNull TextView emptyText, @NonNull MaterialCardView sixthCard,
      @NonNull LinearLayout headerLayout, @NonNull MaterialCardView seventhCard,
      @NonNull NestedScrollView scrollView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.recyclerView = recyclerView;
    this.fifthCard = fifthCard;
    this.emptyText = emptyText;
    this.sixthCard = sixthCard;
    this.headerLayout = headerLayout;
    this.seventhCard = seventhCard;
    this.scrollView = scrollView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

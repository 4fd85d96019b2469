/*
 * Holds the views of a list row built around a SwipeRevealLayout from the swipereveallayout
 * library, which slides one view aside to show another. The row keeps a deleteContainer with its
 * deleteText and a contentContainer, plus title, subtitle, row and footer texts, under a
 * LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSwipeBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final RelativeLayout deleteContainer;

  @NonNull
  public final MaterialTextView deleteText;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final MaterialTextView rowText;

  /**
   * The SwipeRevealLayout itself, through which code can reach the row's swipe state.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Takes ten parameters, five of them MaterialTextView and two RelativeLayout. Swapping
   * deleteContainer and contentContainer, or any two texts, still compiles but binds the wrong
   * view.
   */
  public ItemSwipeBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull RelativeLayout deleteContainer,
      @NonNull MaterialTextView deleteText, @NonNull RelativeLayout contentContainer,
      @NonNull LinearLayout rowLayout, @NonNull MaterialTextView rowText,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.deleteContainer = deleteContainer;
    this.deleteText = deleteText;
    this.contentContainer = contentContainer;
    this.rowLayout = rowLayout;
    this.rowText = rowText;
    this.swipeLayout = swipeLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

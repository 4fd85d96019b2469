/*
 * Binds a scrollable layout whose root is a NestedScrollView. It holds an inner LinearLayout item
 * with left and right frames, two Material labels, a Fresco icon and a player name label. The
 * constructor stores each given view in the field of the same name. getRoot returns the scroll
 * view, not the inner item.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView txtItem1Left;

  @NonNull
  public final SimpleDraweeView imgIconItem1Right;

  /**
   * frmItem1Left and frmItem1Right are LinearLayout frames, so setting visibility on one of them
   * hides or shows everything inside it, including its text view.
   */
  @NonNull
  public final LinearLayout frmItem1Left;

  @NonNull
  public final MaterialTextView txtItem1Right;

  @NonNull
  public final LinearLayout frmItem1Right;

  /**
   * rootItem1 is a LinearLayout inside the scroll root and is not the root itself. Code that needs
   * the scrolling container should use rootView or getRoot.
   */
  @NonNull
  public final LinearLayout rootItem1;

  @NonNull
  public final MaterialTextView txtPlayerName;

  public ScrollContentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView txtItem1Left, @NonNull SimpleDraweeView imgIconItem1Right,
      @NonNull LinearLayout frmItem1Left, @NonNull MaterialTextView txtItem1Right,
      @NonNull LinearLayout frmItem1Right, @NonNull LinearLayout rootItem1,
      @NonNull MaterialTextView txtPlayerName) {
    this.rootView = rootView;
    this.txtItem1Left = txtItem1Left;
    this.imgIconItem1Right = imgIconItem1Right;
    this.frmItem1Left = frmItem1Left;
    this.txtItem1Right = txtItem1Right;
    this.frmItem1Right = frmItem1Right;
    this.rootItem1 = rootItem1;
    this.txtPlayerName = txtPlayerName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

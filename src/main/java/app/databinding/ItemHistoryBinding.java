/*
 * Holds the views of a history row under a LinearLayout root: four CustomTextViews, a plain
 * TextView label, three ImageViews, a SimpleDraweeView avatar, a ConstraintLayout and two more
 * LinearLayouts. The constructor stores what the caller found, and getRoot returns the root for
 * the list to display.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evneren.master4d.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class ItemHistoryBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CustomTextView amountText;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final CustomTextView valueText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Takes thirteen parameters. The compiler treats the four CustomTextViews as interchangeable,
   * and the three ImageViews likewise, so an argument moved by one slot still builds. amountText
   * or menuImage would then point at the wrong view, because each argument is stored unchanged.
   */
  public ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView nameText,
      @NonNull LinearLayout detailsLayout, @NonNull CustomTextView amountText,
      @NonNull CustomTextView statusText, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull ImageView arrowImage,
      @NonNull CustomTextView valueText, @NonNull ConstraintLayout contentLayout,
      @NonNull SimpleDraweeView avatarImage, @NonNull ImageView menuImage,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.detailsLayout = detailsLayout;
    this.amountText = amountText;
    this.statusText = statusText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.menuImage = menuImage;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Binds a detail layout under a LinearLayout root. It holds an amount EditText, a Material card,
 * amount and title labels, a title button, an icon, a Fresco image and two nested LinearLayout
 * containers. The constructor stores each given view in the field of the same name. getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * getText on this EditText returns whatever the user typed, and it can be empty. Number parsing
   * by the caller must handle an empty string.
   */
  @NonNull
  public final EditText edtItemAmount;

  /**
   * itemView1 is a MaterialCardView child held apart from rootView, so card styling such as corner
   * radius or stroke is applied here.
   */
  @NonNull
  public final MaterialCardView itemView1;

  @NonNull
  public final MaterialTextView txtItemBetAmount;

  @NonNull
  public final ImageView imgIconBet;

  @NonNull
  public final MaterialTextView txtItemAmount;

  /**
   * txtTitle is a MaterialButton, while txtTitle2 and txtTitle3 are text views, so click handling
   * for the title belongs on this field.
   */
  @NonNull
  public final MaterialButton txtTitle;

  @NonNull
  public final MaterialTextView txtSetOne;

  /**
   * txtSetThree and txtSilog are LinearLayout containers, not text views. Show or hide them, or
   * add children to them; they have no text to set.
   */
  @NonNull
  public final LinearLayout txtSetThree;

  @NonNull
  public final SimpleDraweeView imgSilp;

  @NonNull
  public final LinearLayout txtSilog;

  @NonNull
  public final MaterialTextView txtTitle2;

  @NonNull
  public final MaterialTextView txtTitle3;

  public DetailCardBinding(@NonNull LinearLayout rootView, @NonNull EditText edtItemAmount,
      @NonNull MaterialCardView itemView1, @NonNull MaterialTextView txtItemBetAmount,
      @NonNull ImageView imgIconBet, @NonNull MaterialTextView txtItemAmount,
      @NonNull MaterialButton txtTitle, @NonNull MaterialTextView txtSetOne,
      @NonNull LinearLayout txtSetThree, @NonNull SimpleDraweeView imgSilp,
      @NonNull LinearLayout txtSilog, @NonNull MaterialTextView txtTitle2,
      @NonNull MaterialTextView txtTitle3) {
    this.rootView = rootView;
    this.edtItemAmount = edtItemAmount;
    this.itemView1 = itemView1;
    this.txtItemBetAmount = txtItemBetAmount;
    this.imgIconBet = imgIconBet;
    this.txtItemAmount = txtItemAmount;
    this.txtTitle = txtTitle;
    this.txtSetOne = txtSetOne;
    this.txtSetThree = txtSetThree;
    this.imgSilp = imgSilp;
    this.txtSilog = txtSilog;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

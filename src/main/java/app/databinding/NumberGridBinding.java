/*
 * Binds a menu layout under one LinearLayout root. It has three LinearLayout frames, ten
 * txtMenu2Item text views, a smaller txtMenu3 group with an active label, and image controls named
 * up, down and reload. The constructor takes 23 views in a fixed order and stores each in the
 * field of the same name. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class NumberGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * frmMenu1, frmMenu2 and frmMenu3 are LinearLayout containers. Setting visibility on one of them
   * hides or shows every child inside it.
   */
  @NonNull
  public final LinearLayout frmMenu2;

  /**
   * txtMenu2Item01 to txtMenu2Item10 are ten separate fields, not an array. Code that loops over
   * them must collect them itself, for example into a ten-element array where index 0 is Item01
   * and index 9 is Item10.
   */
  @NonNull
  public final MaterialTextView txtMenu2Item01;

  @NonNull
  public final MaterialTextView txtMenu2Item02;

  @NonNull
  public final MaterialTextView txtMenu2Item03;

  @NonNull
  public final MaterialTextView txtMenu2Item04;

  @NonNull
  public final MaterialTextView txtMenu2Item05;

  @NonNull
  public final MaterialTextView txtMenu2Item06;

  @NonNull
  public final MaterialTextView txtMenu2Item07;

  @NonNull
  public final MaterialTextView txtMenu2Item08;

  @NonNull
  public final MaterialTextView txtMenu2Item09;

  @NonNull
  public final MaterialTextView txtMenu2Item10;

  /**
   * txtMenu4, txtMenu4lotUp, txtMenu4lotDown and txtMenu4Reload are ImageViews despite the txt
   * prefix. Set images or click listeners on them, not text.
   */
  @NonNull
  public final ImageView txtMenu4;

  @NonNull
  public final LinearLayout frmMenu3;

  @NonNull
  public final MaterialTextView txtMenu3Item01;

  @NonNull
  public final MaterialTextView txtMenu3Item02;

  @NonNull
  public final ImageView txtMenu4lotUp;

  @NonNull
  public final ImageView txtMenu4lotDown;

  @NonNull
  public final ImageView txtMenu4Reload;

  @NonNull
  public final MaterialTextView txtMenuActive;

  /**
   * The txtMenu3 fields are Item01, Item02, Item04 and Item05, with txtMenuActive between them.
   * Indexing this group by its numeric suffix does not give consecutive positions.
   */
  @NonNull
  public final MaterialTextView txtMenu3Item04;

  @NonNull
  public final MaterialTextView txtMenu3Item05;

  @NonNull
  public final LinearLayout frmMenu1;

  /**
   * frmMenu1 is the last argument even though it is named first. Most arguments share a type, so a
   * wrong order still compiles and binds the wrong views.
   */
  public NumberGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frmMenu2,
      @NonNull MaterialTextView txtMenu2Item01, @NonNull MaterialTextView txtMenu2Item02,
      @NonNull MaterialTextView txtMenu2Item03, @NonNull MaterialTextView txtMenu2Item04,
      @NonNull MaterialTextView txtMenu2Item05, @NonNull MaterialTextView txtMenu2Item06,
      @NonNull MaterialTextView txtMenu2Item07, @NonNull MaterialTextView txtMenu2Item08,
      @NonNull MaterialTextView txtMenu2Item09, @NonNull MaterialTextView txtMenu2Item10,
      @NonNull ImageView txtMenu4, @NonNull LinearLayout frmMenu3,
      @NonNull MaterialTextView txtMenu3Item01, @NonNull MaterialTextView txtMenu3Item02,
      @NonNull ImageView txtMenu4lotUp, @NonNull ImageView txtMenu4lotDown,
      @NonNull ImageView txtMenu4Reload, @NonNull MaterialTextView txtMenuActive,
      @NonNull MaterialTextView txtMenu3Item04, @NonNull MaterialTextView txtMenu3Item05,
      @NonNull LinearLayout frmMenu1) {
    this.rootView = rootView;
    this.frmMenu2 = frmMenu2;
    this.txtMenu2Item01 = txtMenu2Item01;
    this.txtMenu2Item02 = txtMenu2Item02;
    this.txtMenu2Item03 = txtMenu2Item03;
    this.txtMenu2Item04 = txtMenu2Item04;
    this.txtMenu2Item05 = txtMenu2Item05;
    this.txtMenu2Item06 = txtMenu2Item06;
    this.txtMenu2Item07 = txtMenu2Item07;
    this.txtMenu2Item08 = txtMenu2Item08;
    this.txtMenu2Item09 = txtMenu2Item09;
    this.txtMenu2Item10 = txtMenu2Item10;
    this.txtMenu4 = txtMenu4;
    this.frmMenu3 = frmMenu3;
    this.txtMenu3Item01 = txtMenu3Item01;
    this.txtMenu3Item02 = txtMenu3Item02;
    this.txtMenu4lotUp = txtMenu4lotUp;
    this.txtMenu4lotDown = txtMenu4lotDown;
    this.txtMenu4Reload = txtMenu4Reload;
    this.txtMenuActive = txtMenuActive;
    this.txtMenu3Item04 = txtMenu3Item04;
    this.txtMenu3Item05 = txtMenu3Item05;
    this.frmMenu1 = frmMenu1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Holds a LinearLayout row with four Material text views, txtCol1 to txtCol4, all passed in
 * through the constructor, so a caller can fill one row of four columns. getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class FourTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView txtCol1;

  @NonNull
  public final MaterialTextView txtCol2;

  @NonNull
  public final MaterialTextView txtCol3;

  @NonNull
  public final MaterialTextView txtCol4;

  /**
   * The four text arguments share one type and are stored in argument order. Swapping two
   * arguments therefore compiles and swaps those columns with no error.
   */
  public FourTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView txtCol1,
      @NonNull MaterialTextView txtCol2, @NonNull MaterialTextView txtCol3,
      @NonNull MaterialTextView txtCol4) {
    this.rootView = rootView;
    this.txtCol1 = txtCol1;
    this.txtCol2 = txtCol2;
    this.txtCol3 = txtCol3;
    this.txtCol4 = txtCol4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Wraps a CustomBetThreeKeyboard root and exposes five of its key views as fields: btn0 is an
 * ImageView and btn1 to btn4 are Material text views. The constructor takes the key views as
 * positional arguments. getRoot returns the keyboard view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomBetThreeKeyboard;
import com.google.android.material.textview.MaterialTextView;

public final class KeyboardBinding implements ViewBinding {
  @NonNull
  public final CustomBetThreeKeyboard rootView;

  @NonNull
  public final ImageView btn0;

  @NonNull
  public final MaterialTextView btn1;

  @NonNull
  public final MaterialTextView btn2;

  @NonNull
  public final MaterialTextView btn3;

  @NonNull
  public final MaterialTextView btn4;

  /**
   * Most arguments share the MaterialTextView type, so the compiler cannot catch two swapped keys.
   * The caller must pass views in exactly this order.
   */
  public KeyboardBinding(@NonNull CustomBetThreeKeyboard rootView, @NonNull MaterialTextView btn2a,
      @NonNull MaterialTextView btn3a, @NonNull MaterialTextView btn4a,
      @NonNull MaterialTextView btn5, @NonNull MaterialTextView btn6,
      @NonNull MaterialTextView btn7, @NonNull MaterialTextView btn8,
      @NonNull MaterialTextView btn9, @NonNull MaterialTextView btn000,
      @NonNull MaterialTextView btnC, @NonNull MaterialTextView btnDot,
      @NonNull ImageView btn0a, @NonNull MaterialTextView btnAPlus50, @NonNull ImageView btnCH1,
      @NonNull MaterialTextView btnFouH, @NonNull MaterialTextView btnFouMinus50,
      @NonNull MaterialTextView btnFive, @NonNull MaterialTextView btnSix,
      @NonNull MaterialTextView btnHunDre, @NonNull MaterialTextView btnSevenZero,
      @NonNull ImageView imgCH2, @NonNull MaterialTextView btnHun) {
    this.rootView = rootView;
    // The field names do not match the parameter names. btn0 holds btn0a, btn1 holds btnFouH, btn2
    // holds btnFive, btn3 holds btnSix and btn4 holds btnHun, so reading btn1 gives the view
    // passed as btnFouH.
    this.btn0 = btn0a;
    this.btn1 = btnFouH;
    this.btn2 = btnFive;
    this.btn3 = btnSix;
    this.btn4 = btnHun;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

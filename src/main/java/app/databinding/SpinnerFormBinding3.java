/*
 * Binds a RelativeLayout form with three CustomSpinnerEditText fields and an action button, all
 * supplied through the constructor. Callers fill the three spinners and attach a click listener to
 * the button. getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class SpinnerFormBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomSpinnerEditText spinnerBetFirst;

  @NonNull
  public final CustomSpinnerEditText spinnerBetSecond;

  @NonNull
  public final CustomSpinnerEditText spinnerBetThird;

  /**
   * txtAction is a MaterialButton despite its text-style prefix, so click handling belongs here.
   */
  @NonNull
  public final MaterialButton txtAction;

  /**
   * The three spinner arguments share one type, so only their position decides which becomes
   * first, second or third. A swapped call compiles without complaint.
   */
  public SpinnerFormBinding3(@NonNull RelativeLayout rootView,
      @NonNull CustomSpinnerEditText spinnerBetFirst,
      @NonNull CustomSpinnerEditText spinnerBetSecond,
      @NonNull CustomSpinnerEditText spinnerBetThird, @NonNull MaterialButton txtAction) {
    this.rootView = rootView;
    this.spinnerBetFirst = spinnerBetFirst;
    this.spinnerBetSecond = spinnerBetSecond;
    this.spinnerBetThird = spinnerBetThird;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

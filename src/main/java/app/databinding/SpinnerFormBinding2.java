/*
 * Holds two CustomSpinnerEditText fields and a confirm button under a RelativeLayout root. Each
 * view is exposed under a generic name and a transfer-screen alias.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding2 implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomSpinnerEditText firstSpinner;

  @NonNull
  public final CustomSpinnerEditText secondSpinner;

  @NonNull
  public final MaterialButton confirmButton;

  /** The transfer screen's names for the same views: amount, mobile and the transfer button. */
  @NonNull
  public final CustomSpinnerEditText amountEditText;

  @NonNull
  public final CustomSpinnerEditText mobileEditText;

  @NonNull
  public final MaterialButton transferButton;

  /**
   * amountEditText, mobileEditText and transferButton get the same references as firstSpinner,
   * secondSpinner and confirmButton, so either name reads the same text. Passing the two spinner
   * arguments in swapped order would swap amount and mobile under both sets of names.
   */
  public SpinnerFormBinding2(@NonNull RelativeLayout rootView,
      @NonNull CustomSpinnerEditText firstSpinner, @NonNull CustomSpinnerEditText secondSpinner,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.confirmButton = confirmButton;
    this.amountEditText = firstSpinner;
    this.mobileEditText = secondSpinner;
    this.transferButton = confirmButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

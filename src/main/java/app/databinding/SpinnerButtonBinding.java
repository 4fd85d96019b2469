/*
 * Binds a LinearLayout row holding a MaterialButton and three CustomSpinnerEditText fields. The
 * constructor stores each view twice, under its layout name and under a bank-form name, so two
 * sets of callers can use their own naming. getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class SpinnerButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBetItem2Pick;

  @NonNull
  public final CustomSpinnerEditText spBetItem2BoxCamp;

  @NonNull
  public final CustomSpinnerEditText spBetItem2BoxCom;

  @NonNull
  public final CustomSpinnerEditText spBetItem2EvoType;

  /** The add-bank dialog's names for the same views, in the constructor's order. */
  @NonNull
  public final MaterialButton addBankButton;

  @NonNull
  public final CustomSpinnerEditText bankAccountEditText;

  @NonNull
  public final CustomSpinnerEditText bankEditText;

  @NonNull
  public final CustomSpinnerEditText bankHolderNameEditText;

  /**
   * The pairs are btnBetItem2Pick with addBankButton, spBetItem2BoxCamp with bankAccountEditText,
   * spBetItem2BoxCom with bankEditText, and spBetItem2EvoType with bankHolderNameEditText. Each
   * pair is one object, so setting text on bankEditText changes what spBetItem2BoxCom shows.
   * Reordering constructor arguments changes both names at once.
   */
  public SpinnerButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBetItem2Pick,
      @NonNull CustomSpinnerEditText spBetItem2BoxCamp,
      @NonNull CustomSpinnerEditText spBetItem2BoxCom,
      @NonNull CustomSpinnerEditText spBetItem2EvoType) {
    this.rootView = rootView;
    this.btnBetItem2Pick = btnBetItem2Pick;
    this.spBetItem2BoxCamp = spBetItem2BoxCamp;
    this.spBetItem2BoxCom = spBetItem2BoxCom;
    this.spBetItem2EvoType = spBetItem2EvoType;
    this.addBankButton = btnBetItem2Pick;
    this.bankAccountEditText = spBetItem2BoxCamp;
    this.bankEditText = spBetItem2BoxCom;
    this.bankHolderNameEditText = spBetItem2EvoType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

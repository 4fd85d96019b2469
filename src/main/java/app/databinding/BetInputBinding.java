package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.evneren.master4d.common.view.CustomBetThreeKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Bet-entry binding: input card, toggle, amount field, CustomBetThreeKeyboard, hint and submit
 * button, plus a nested toolbar binding.
 */
public final class BetInputBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final EditText amountField;

  @NonNull
  public final CustomBetThreeKeyboard keyboard;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * headerView is a ToolbarBinding, not a View.
   */
  @NonNull
  public final ToolbarBinding headerView;

  /**
   * Two MaterialButton parameters appear in this list; passing them in swapped order still
   * compiles, so keep positions matched to callers.
   */
  public BetInputBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView inputCard,
      @NonNull SwitchCompat toggleSwitch, @NonNull EditText amountField,
      @NonNull CustomBetThreeKeyboard keyboard, @NonNull MaterialButton previousButton,
      @NonNull ImageView fragmentContainer, @NonNull MaterialTextView hintText,
      @NonNull MaterialButton submitButton, @NonNull ToolbarBinding headerView) {
    this.rootView = rootView;
    this.inputCard = inputCard;
    this.toggleSwitch = toggleSwitch;
    this.amountField = amountField;
    this.keyboard = keyboard;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.headerView = headerView;
  }

  /**
   * Returns the RelativeLayout root, not the card or the toolbar.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

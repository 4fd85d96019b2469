/*
 * Groups the views of a bet-entry screen that has two keyboards, a CustomBetTwoKeyboard and a
 * CustomProviderKeyboard. It also holds a card with a switch, two buttons, an icon, a title, two
 * LinearLayouts and a toolbar wrapped in ToolbarBinding. The constructor only stores references,
 * so the caller must find and pass every view. getRoot returns the top RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.evneren.master4d.common.view.CustomBetTwoKeyboard;
import com.evneren.master4d.common.view.CustomProviderKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class BetKeyboardBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CustomBetTwoKeyboard keyboard;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final CustomProviderKeyboard providerKeyboard;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ToolbarBinding headerView;

  /**
   * Takes twelve parameters, some of which share a type (two MaterialButtons, two LinearLayouts).
   * Swapping two such arguments still compiles but binds the wrong view, because each is stored
   * unchanged in the field of the same name.
   */
  public BetKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView inputCard, @NonNull SwitchCompat toggleSwitch,
      @NonNull LinearLayout detailsLayout, @NonNull CustomBetTwoKeyboard keyboard,
      @NonNull MaterialButton firstButton, @NonNull ImageView iconImage,
      @NonNull MaterialTextView titleText, @NonNull MaterialButton secondButton,
      @NonNull CustomProviderKeyboard providerKeyboard, @NonNull LinearLayout listLayout,
      @NonNull ToolbarBinding headerView) {
    this.rootView = rootView;
    this.inputCard = inputCard;
    this.toggleSwitch = toggleSwitch;
    this.detailsLayout = detailsLayout;
    this.keyboard = keyboard;
    this.firstButton = firstButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.providerKeyboard = providerKeyboard;
    this.listLayout = listLayout;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Binds the views of the activity_bet_three layout to typed final fields so the bet screen can
 * reach them without repeated lookups. inflate builds the view tree with no parent, looks up each
 * child by id through find, and passes the results to the constructor by position. find throws at
 * once if any id is missing, so a binding is never built with a null view. The included toolbar is
 * wrapped in its own ToolbarBinding rather than held as a raw view, and getRoot returns the
 * RelativeLayout at the top of the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.evneren.master4d.R;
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

  @NonNull
  public final ToolbarBinding headerView;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final ImageView checkOrderImageView;

  /**
   * Stores each argument in one field. The parameters previousButton and fragmentContainer are
   * stored in clearButton and checkOrderImageView, so callers pass the clear button and the
   * check-order image in those two slots.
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
    this.clearButton = previousButton;
    this.checkOrderImageView = fragmentContainer;
  }

  /** Inflates activity_bet_three (the Bet 3 screen) and binds its views. */
  @NonNull
  public static BetInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflater returns the layout's own top view. It is
    // then cast to RelativeLayout, so the layout's top element must be a RelativeLayout or the
    // cast throws ClassCastException.
    View root = inflater.inflate(R.layout.activity_bet_three, null, false);
    // Arguments are positional and several share a type, so their order must follow the
    // constructor. The checkOrderTextView view becomes hintText and the buyButton view becomes
    // submitButton.
    return new BetInputBinding((RelativeLayout) root,
        (MaterialCardView) find(root, R.id.absCardView),
        (SwitchCompat) find(root, R.id.absSwitchButton),
        (EditText) find(root, R.id.betThreeInputEditText),
        (CustomBetThreeKeyboard) find(root, R.id.betThreeKeyboard),
        (MaterialButton) find(root, R.id.clearButton),
        (ImageView) find(root, R.id.checkOrderImageView),
        (MaterialTextView) find(root, R.id.checkOrderTextView),
        (MaterialButton) find(root, R.id.buyButton),
        ToolbarBinding.bind(find(root, R.id.toolbarLayout)));
  }

  /**
   * Turns a null result from findChildViewById into a NullPointerException that names the full
   * resource. For example, a layout without absSwitchButton fails here, naming that id, instead of
   * failing later at a null dereference.
   */
  private static View find(View root, int id) {
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

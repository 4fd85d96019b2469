/*
 * Holds the views of a form section: a spinner edit field, three CustomTextViews, four inner
 * layouts, two images, a submit button and a TextView. Most of them are exposed under two names.
 * The constructor stores each view in its generic field and again in the matching alias. Both
 * fields then refer to one object, so a change made through either name shows on the same view.
 * getRoot returns the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.evneren.master4d.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FormSectionBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CustomSpinnerEditText spinnerField;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView errorText;

  // The withdraw screen's names for the same views, in the constructor's order.
  @NonNull
  public final LinearLayout addBankLinearLayout;

  @NonNull
  public final CustomSpinnerEditText amountEditText;

  @NonNull
  public final ImageView balanceVisibilityImageView;

  @NonNull
  public final CustomTextView bankAccountCustomTextView;

  @NonNull
  public final CustomTextView bankCustomTextView;

  @NonNull
  public final CustomTextView bankHolderNameCustomTextView;

  @NonNull
  public final LinearLayout bankLinearLayout;

  @NonNull
  public final LinearLayout emptyBankLayout;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final LinearLayout removeBankLayout;

  @NonNull
  public final TextView walletBalanceTextView;


  /**
   * Takes thirteen parameters in a fixed order. The twelve after rootView are the section's views,
   * and eleven of them also fill an alias; submitButton is the one without a second name.
   */
  public FormSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull CustomSpinnerEditText spinnerField,
      @NonNull ImageView iconImage, @NonNull CustomTextView firstText,
      @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull ImageView arrowImage, @NonNull LinearLayout footerLayout,
      @NonNull MaterialButton submitButton, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.spinnerField = spinnerField;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.arrowImage = arrowImage;
    this.footerLayout = footerLayout;
    this.submitButton = submitButton;
    this.errorText = errorText;
    // Aliases take the parameters themselves, not copies. For example, walletBalanceTextView and
    // errorText are one TextView, and refreshImageView is arrowImage. Text set through one name
    // replaces what the other name shows.
    this.addBankLinearLayout = headerLayout;
    this.amountEditText = spinnerField;
    this.balanceVisibilityImageView = iconImage;
    this.bankAccountCustomTextView = firstText;
    this.bankCustomTextView = secondText;
    this.bankHolderNameCustomTextView = thirdText;
    this.bankLinearLayout = firstLayout;
    this.emptyBankLayout = secondLayout;
    this.refreshImageView = arrowImage;
    this.removeBankLayout = footerLayout;
    this.walletBalanceTextView = errorText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

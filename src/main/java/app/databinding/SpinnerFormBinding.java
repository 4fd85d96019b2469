/*
 * Holds a form of four spinner-style inputs and a submit button under a LinearLayout root, and
 * exposes them by further names as well. The constructor stores the five views, then points the
 * alias fields at the same objects. Two inputs carry two aliases each, so seven alias fields cover
 * five views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class SpinnerFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CustomSpinnerEditText firstSpinner;

    @NonNull
    public final CustomSpinnerEditText secondSpinner;

    @NonNull
    public final CustomSpinnerEditText thirdSpinner;

    @NonNull
    public final CustomSpinnerEditText fourthSpinner;

    @NonNull
    public final MaterialButton submitButton;

    // The names the add-new-member screen and its handlers read the same views by: the affiliate
    // group (its payout rate) picker, the mobile number that is the member's username, the name,
    // the password and the save button.
    @NonNull public final CustomSpinnerEditText affiliateGroupEditText;
    @NonNull public final CustomSpinnerEditText payoutRateEditText;
    @NonNull public final CustomSpinnerEditText mobileEditText;
    @NonNull public final CustomSpinnerEditText usernameEditText;
    @NonNull public final CustomSpinnerEditText nameEditText;
    @NonNull public final CustomSpinnerEditText passwordEditText;
    @NonNull public final MaterialButton saveButton;

    /**
     * The four spinner arguments share one type, so their order alone decides which aliases each
     * gets; the second argument, for example, becomes both mobileEditText and usernameEditText.
     */
    public SpinnerFormBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull CustomSpinnerEditText firstSpinner,
        @NonNull CustomSpinnerEditText secondSpinner,
        @NonNull CustomSpinnerEditText thirdSpinner,
        @NonNull CustomSpinnerEditText fourthSpinner,
        @NonNull MaterialButton submitButton
    ) {
        this.rootLayout = rootLayout;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.submitButton = submitButton;
        // affiliateGroupEditText and payoutRateEditText are both firstSpinner, so text set through
        // one is read back through the other; mobileEditText and usernameEditText share
        // secondSpinner the same way.
        this.affiliateGroupEditText = firstSpinner;
        this.payoutRateEditText = firstSpinner;
        this.mobileEditText = secondSpinner;
        this.usernameEditText = secondSpinner;
        this.nameEditText = thirdSpinner;
        this.passwordEditText = fourthSpinner;
        this.saveButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

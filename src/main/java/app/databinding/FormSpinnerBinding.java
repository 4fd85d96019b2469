/*
 * Holds a form of six spinner-style inputs, a submit button, a status text view and an included
 * SocialLoginBinding under a LinearLayout root. Each field is final and set once from the matching
 * constructor argument, and getRoot returns the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FormSpinnerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CustomSpinnerEditText spinnerOne;

    @NonNull
    public final CustomSpinnerEditText spinnerTwo;

    @NonNull
    public final CustomSpinnerEditText spinnerThree;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final CustomSpinnerEditText spinnerFour;

    @NonNull
    public final CustomSpinnerEditText spinnerFive;

    @NonNull
    public final CustomSpinnerEditText spinnerSix;

    /**
     * The included layout is kept as its whole binding, so its views are read as fields of
     * includedHeader, and its own getRoot gives that included layout's root.
     */
    @NonNull
    public final SocialLoginBinding includedHeader;
    @NonNull
    public final MaterialTextView statusTextView;

    public FormSpinnerBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull CustomSpinnerEditText spinnerOne,
        @NonNull CustomSpinnerEditText spinnerTwo,
        @NonNull CustomSpinnerEditText spinnerThree,
        @NonNull MaterialButton submitButton,
        @NonNull CustomSpinnerEditText spinnerFour,
        @NonNull CustomSpinnerEditText spinnerFive,
        @NonNull CustomSpinnerEditText spinnerSix,
        @NonNull SocialLoginBinding includedHeader,
        @NonNull MaterialTextView statusTextView
    ) {
        this.rootLayout = rootLayout;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinnerThree;
        this.submitButton = submitButton;
        this.spinnerFour = spinnerFour;
        this.spinnerFive = spinnerFive;
        this.spinnerSix = spinnerSix;
        this.includedHeader = includedHeader;
        this.statusTextView = statusTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

/*
 * Holds a LinearLayout form with two CustomSpinnerEditText inputs and a submit MaterialButton, set
 * once in the constructor. getRoot returns the LinearLayout for attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CustomSpinnerEditText firstInput;
    @NonNull
    public final CustomSpinnerEditText secondInput;
    @NonNull
    public final MaterialButton submitButton;

    /**
     * Arguments are stored in order: first input, second input, then the button. The two inputs
     * share a type, so swapping them compiles unnoticed.
     */
    public SpinnerFormBinding4(@NonNull LinearLayout linearLayout, @NonNull CustomSpinnerEditText customSpinnerEditText, @NonNull CustomSpinnerEditText customSpinnerEditText2, @NonNull MaterialButton materialButton) {
        this.rootView = linearLayout;
        this.firstInput = customSpinnerEditText;
        this.secondInput = customSpinnerEditText2;
        this.submitButton = materialButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

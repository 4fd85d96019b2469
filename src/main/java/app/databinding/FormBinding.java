/*
 * Holds a LinearLayout with two MaterialButtons and three CustomSpinnerEditText inputs, set once
 * in the constructor. getRoot returns the LinearLayout so the caller can place the whole form in a
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final CustomSpinnerEditText firstInput;
    @NonNull
    public final CustomSpinnerEditText secondInput;
    @NonNull
    public final CustomSpinnerEditText thirdInput;

    /**
     * Both buttons come before the inputs. All buttons share one type and all inputs another, so
     * swapping two same-typed arguments compiles and silently wires the wrong view.
     */
    public FormBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull CustomSpinnerEditText customSpinnerEditText, @NonNull CustomSpinnerEditText customSpinnerEditText2, @NonNull CustomSpinnerEditText customSpinnerEditText3) {
        this.rootView = linearLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.firstInput = customSpinnerEditText;
        this.secondInput = customSpinnerEditText2;
        this.thirdInput = customSpinnerEditText3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

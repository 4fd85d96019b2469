/*
 * Holds a LinearLayout root with two buttons and a spinner-style input, and exposes each of the
 * three under a second name as well. The constructor stores the four views, then copies the same
 * references into cancelButton, confirmButton and usernameEditText, so each alias and its primary
 * field are one view object. getRoot hands back the LinearLayout for the caller to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final CustomSpinnerEditText amountSpinner;

    /**
     * firstButton and secondButton share a type. Swapping these arguments compiles but crosses the
     * two buttons.
     */
    // Other names the screens and their handlers read these views by.
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final CustomSpinnerEditText usernameEditText;

    public ButtonPairBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull MaterialButton firstButton,
        @NonNull MaterialButton secondButton,
        @NonNull CustomSpinnerEditText amountSpinner
    ) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.amountSpinner = amountSpinner;
        // These lines read the constructor parameters, so a listener set through confirmButton is
        // set on the very view secondButton names, and text read through usernameEditText comes
        // from amountSpinner.
        this.cancelButton = firstButton;
        this.confirmButton = secondButton;
        this.usernameEditText = amountSpinner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

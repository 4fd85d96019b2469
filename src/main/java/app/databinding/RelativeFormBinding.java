/*
 * Binds a RelativeLayout root holding a spinner-style input and a submit button, each set once
 * from the constructor. getRoot returns the RelativeLayout typed as View, so callers needing
 * RelativeLayout methods read rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class RelativeFormBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CustomSpinnerEditText inputSpinner;

    @NonNull
    public final MaterialButton submitButton;

    public RelativeFormBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull CustomSpinnerEditText inputSpinner,
        @NonNull MaterialButton submitButton
    ) {
        this.rootLayout = rootLayout;
        this.inputSpinner = inputSpinner;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

/*
 * Holds a RelativeLayout root, five CustomSpinnerEditText fields named code, type, from, to and
 * status, and a submit button. All are assigned once by the constructor, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FilterFormBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CustomSpinnerEditText codeSpinnerEditText;

    @NonNull
    public final CustomSpinnerEditText fromSpinnerEditText;

    @NonNull
    public final CustomSpinnerEditText statusSpinnerEditText;

    @NonNull
    public final CustomSpinnerEditText toSpinnerEditText;

    @NonNull
    public final CustomSpinnerEditText typeSpinnerEditText;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * The five spinner arguments share one type, so their order (code, type, from, to, status) is
     * the only thing linking each argument to its field. A swap compiles and goes unnoticed until
     * the screen fills the wrong field.
     */
    public FilterFormBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CustomSpinnerEditText codeSpinnerEditText,
            @NonNull CustomSpinnerEditText typeSpinnerEditText,
            @NonNull CustomSpinnerEditText fromSpinnerEditText,
            @NonNull CustomSpinnerEditText toSpinnerEditText,
            @NonNull CustomSpinnerEditText statusSpinnerEditText,
            @NonNull MaterialButton submitButton
    ) {
        this.rootView = rootView;
        this.codeSpinnerEditText = codeSpinnerEditText;
        this.typeSpinnerEditText = typeSpinnerEditText;
        this.fromSpinnerEditText = fromSpinnerEditText;
        this.toSpinnerEditText = toSpinnerEditText;
        this.statusSpinnerEditText = statusSpinnerEditText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Groups a form section: a LinearLayout root, error and label text views, from and to
 * CustomSpinnerEditText fields, a submit button, and a nested SocialLoginBinding held as
 * filterSection. The nested binding is passed in already built, so its views are reached through
 * filterSection rather than through fields of this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class FormSectionBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SocialLoginBinding filterSection;

    @NonNull
    public final MaterialTextView errorTextView;

    @NonNull
    public final MaterialTextView labelTextView;

    @NonNull
    public final CustomSpinnerEditText fromSpinnerEditText;

    @NonNull
    public final CustomSpinnerEditText toSpinnerEditText;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * filterSection is the last argument although it is the first field declared. errorTextView
     * and labelTextView are both MaterialTextView and sit apart, at positions 1 and 5 after the
     * root.
     */
    public FormSectionBinding2(
            @NonNull LinearLayout rootView,
            @NonNull MaterialTextView errorTextView,
            @NonNull MaterialButton submitButton,
            @NonNull CustomSpinnerEditText fromSpinnerEditText,
            @NonNull CustomSpinnerEditText toSpinnerEditText,
            @NonNull MaterialTextView labelTextView,
            @NonNull SocialLoginBinding filterSection
    ) {
        this.rootView = rootView;
        this.filterSection = filterSection;
        this.errorTextView = errorTextView;
        this.labelTextView = labelTextView;
        this.fromSpinnerEditText = fromSpinnerEditText;
        this.toSpinnerEditText = toSpinnerEditText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Binds two buttons under a LinearLayout root. Both button parameters share the MaterialButton
 * type, so argument order alone decides which one becomes firstButton; getRoot returns the root
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class TwoButtonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    public TwoButtonBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull MaterialButton firstButton,
        @NonNull MaterialButton secondButton
    ) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

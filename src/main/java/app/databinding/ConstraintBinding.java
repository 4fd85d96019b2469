/*
 * Wraps a single ConstraintLayout and returns it from getRoot, so a caller can attach the layout
 * without holding any of its children.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps an outer LinearLayout, an inner content LinearLayout and the whole binding of an included
 * DualToolbarBinding layout. The included layout's own views are read through includedFooter, not
 * through fields here, and getRoot returns the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final DualToolbarBinding includedFooter;

    public ContainerBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull LinearLayout contentLayout,
        @NonNull DualToolbarBinding includedFooter
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.includedFooter = includedFooter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

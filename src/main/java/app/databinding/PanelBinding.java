/*
 * Groups a LinearLayout root with the bindings of two included layouts, a DateRangeBinding and a
 * SwipeListBinding. The nested bindings are kept whole, so their views are read through
 * includedPanelOne and includedPanelTwo, and getRoot returns the outer root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final DateRangeBinding includedPanelOne;

    @NonNull
    public final SwipeListBinding includedPanelTwo;

    public PanelBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull DateRangeBinding includedPanelOne,
        @NonNull SwipeListBinding includedPanelTwo
    ) {
        this.rootLayout = rootLayout;
        this.includedPanelOne = includedPanelOne;
        this.includedPanelTwo = includedPanelTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

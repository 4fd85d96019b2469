/*
 * Binds a LinearLayout root and the whole binding of an included DualToolbarBinding layout, whose
 * own views are read through includedFooter. Both references are set once in the constructor, and
 * getRoot returns the LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class NestedContainerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final DualToolbarBinding includedFooter;

    public NestedContainerBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull RecyclerView itemRecyclerView,
        @NonNull DualToolbarBinding includedFooter
    ) {
        this.rootLayout = rootLayout;
        this.includedFooter = includedFooter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

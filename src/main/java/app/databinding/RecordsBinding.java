/*
 * Binds the records layout, a LinearLayout root that holds another LinearLayout with id
 * recordsLayout; bind finds it and wraps both, or throws naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class RecordsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The inner container under the root, distinct from rootView even though both are
     * LinearLayouts.
     */
    @NonNull
    public final LinearLayout recordsLayout;

    public RecordsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recordsLayout) {
        this.rootView = rootView;
        this.recordsLayout = recordsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached at inflation so the returned view is the layout root; attaching is
        // manual and needs a non-null parent.
        View root = inflater.inflate(R.layout.records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Left only when no view with id recordsLayout is found, and the thrown message then gives
        // that id's resource name.
        missingId: {
            id = R.id.recordsLayout;
            LinearLayout recordsLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordsLayout == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new RecordsBinding((LinearLayout) rootView, recordsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

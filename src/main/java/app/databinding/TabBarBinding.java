/*
 * Gives typed access to tab_bar's root LinearLayout and its labelText view. inflate builds the
 * view tree and always finishes in bind. bind finds the label by id under the root and throws if
 * the layout lacks it, so a returned binding always holds both views.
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
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class TabBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView labelText;

    public TabBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent but not attached, so the parent's layout params
        // apply. Attaching happens in the next step only when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBarBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // The labeled block gives every failed lookup one exit. A missing view breaks out to the
        // throw below instead of reaching the return.
        missingId: {
            id = R.id.labelText;
            MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Casting throws ClassCastException if the root view is not a LinearLayout.
            return new TabBarBinding((LinearLayout) rootView, labelText);
        }
        // The numeric id is turned into its full resource name so the exception message tells
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

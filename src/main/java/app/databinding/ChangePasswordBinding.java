/*
 * Gives typed access to the change_password layout: its LinearLayout root and the
 * currentPasswordEditText field. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout, adds it to a parent if asked, and then calls bind. bind can also be
 * called on a view that was inflated elsewhere. bind finds the child by id and, if it is absent,
 * throws a NullPointerException carrying that id's resource name instead of returning a binding
 * with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class ChangePasswordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText currentPasswordEditText;

    public ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText currentPasswordEditText) {
        this.rootView = rootView;
        this.currentPasswordEditText = currentPasswordEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself. Attaching is done by
        // addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePasswordBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.currentPasswordEditText;
            EditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordEditText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a root of any other type throws
            // ClassCastException here.
            return new ChangePasswordBinding((LinearLayout) rootView, currentPasswordEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

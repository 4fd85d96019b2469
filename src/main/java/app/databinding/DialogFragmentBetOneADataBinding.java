/*
 * Gives typed access to the dialog_fragment_bet_one_a_data layout: a LinearLayout root containing
 * a second LinearLayout, aDataParentLayout, and okButton. Both inflate overloads finish in bind,
 * which finds aDataParentLayout and then okButton by id. When either is absent, bind throws a
 * NullPointerException naming the first missing id rather than returning a partial binding.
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
import com.google.android.material.button.MaterialButton;

import com.evneren.master4d.R;

public final class DialogFragmentBetOneADataBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout aDataParentLayout;

    @NonNull
    public final MaterialButton okButton;

    public DialogFragmentBetOneADataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aDataParentLayout, @NonNull MaterialButton okButton) {
        this.rootView = rootView;
        this.aDataParentLayout = aDataParentLayout;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentBetOneADataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentBetOneADataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given false and attachment is left to addView below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_bet_one_a_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentBetOneADataBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.aDataParentLayout;
            // The lookup returns the view already typed as LinearLayout, so a view with this id
            // but of another type would fail with ClassCastException at this assignment.
            LinearLayout aDataParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (aDataParentLayout == null) {
                break missingId;
            }

            id = R.id.okButton;
            MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root. The two children become final fields
            // that stay fixed for the binding's lifetime.
            return new DialogFragmentBetOneADataBinding((LinearLayout) rootView, aDataParentLayout, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

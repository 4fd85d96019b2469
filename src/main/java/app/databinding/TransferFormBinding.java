/*
 * Gives typed access to transfer_form's root LinearLayout and its remarkEditText field. Every
 * inflate path ends in bind. bind looks the field up by id under the root and throws if it is
 * absent, so callers never get a binding with a missing field.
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

public final class TransferFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText remarkEditText;

    public TransferFormBinding(@NonNull LinearLayout rootView, @NonNull EditText remarkEditText) {
        this.rootView = rootView;
        this.remarkEditText = remarkEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransferFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to the parent in the next
        // step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.transfer_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferFormBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // The labeled block lets a failed lookup skip the return and fall through to the shared
        // throw below, with id still holding the id that was not found.
        missingId: {
            id = R.id.remarkEditText;
            EditText remarkEditText = ViewBindings.findChildViewById(rootView, id);
            if (remarkEditText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new TransferFormBinding((LinearLayout) rootView, remarkEditText);
        }
        // getResourceName converts the numeric id to its full resource name for a readable error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

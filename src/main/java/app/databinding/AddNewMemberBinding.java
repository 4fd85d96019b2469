/*
 * Binding for the add_new_member layout. bind finds the affiliateGroupEditText field among the
 * root's descendants and, if it is present, wraps it together with the LinearLayout root. The two
 * inflate overloads create that tree first and then delegate to bind.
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

public final class AddNewMemberBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText affiliateGroupEditText;

    public AddNewMemberBinding(@NonNull LinearLayout rootView, @NonNull EditText affiliateGroupEditText) {
        this.rootView = rootView;
        this.affiliateGroupEditText = affiliateGroupEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddNewMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, which leaves placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddNewMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_new_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddNewMemberBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.affiliateGroupEditText;
            // rootView itself is not matched even if it carries this id; only the subtrees of its
            // direct children are searched.
            EditText affiliateGroupEditText = ViewBindings.findChildViewById(rootView, id);
            if (affiliateGroupEditText == null) {
                break missingId;
            }

            return new AddNewMemberBinding((LinearLayout) rootView, affiliateGroupEditText);
        }
        // The message is built from the resource name, e.g. '<package>:id/affiliateGroupEditText',
        // not from the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

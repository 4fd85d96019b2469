/*
 * Binds the activity_transfer layout, whose root must be a RelativeLayout holding an EditText with
 * id mobileField. bind checks that the field exists below the root and returns a holder for both
 * whose fields never change. inflate is inflation followed by bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class ActivityTransferBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText mobileField;

    public ActivityTransferBinding(@NonNull RelativeLayout rootView, @NonNull EditText mobileField) {
        this.rootView = rootView;
        this.mobileField = mobileField;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind sees the layout's own root rather than parent. The
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.mobileField;
            // The assignment carries a cast, so a view of another class under this id throws
            // ClassCastException here instead of reaching the null check.
            EditText mobileField = ViewBindings.findChildViewById(rootView, id);
            if (mobileField == null) {
                break missingId;
            }

            return new ActivityTransferBinding((RelativeLayout) rootView, mobileField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Keeps references into the activity_reset_password view tree. inflate builds the tree and hands
 * its root to bind, which finds the mobile text field and the reset button below it. bind stores
 * them, with the root, in final fields. A layout that lacks either view fails in bind instead of
 * producing a half-filled binding.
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
import com.google.android.material.button.MaterialButton;

import com.evneren.master4d.R;

public final class ActivityResetPasswordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText mobileEditText;

    @NonNull
    public final MaterialButton resetPasswordButton;

    public ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText mobileEditText, @NonNull MaterialButton resetPasswordButton) {
        this.rootView = rootView;
        this.mobileEditText = mobileEditText;
        this.resetPasswordButton = resetPasswordButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets LayoutParams, and attaching is done by hand
        // below. So attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.mobileEditText;
            // Only the children of rootView and their subtrees are searched, never rootView
            // itself, and the first match in child order wins.
            EditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
            if (mobileEditText == null) {
                break missingId;
            }

            id = R.id.resetPasswordButton;
            MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordButton == null) {
                break missingId;
            }

            return new ActivityResetPasswordBinding((LinearLayout) rootView, mobileEditText, resetPasswordButton);
        }
        // Reached only through a break, with id still on the lookup that failed. With the field
        // present but the button absent, the message ends in ':id/resetPasswordButton'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

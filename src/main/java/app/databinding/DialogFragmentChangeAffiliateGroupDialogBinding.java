/*
 * Gives typed access to the dialog_fragment_change_affiliate_group_dialog layout: a LinearLayout
 * root with three EditTexts (username, current affiliate group, new affiliate group) and cancel
 * and confirm MaterialButtons. Both inflate overloads produce the tree and delegate to bind. bind
 * finds the five children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its id. A binding is constructed only when all five are present.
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

public final class DialogFragmentChangeAffiliateGroupDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText usernameEditText;

    @NonNull
    public final EditText currentAffiliateGroupEditText;

    @NonNull
    public final EditText newAffiliateGroupEditText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    public DialogFragmentChangeAffiliateGroupDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText usernameEditText, @NonNull EditText currentAffiliateGroupEditText, @NonNull EditText newAffiliateGroupEditText, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.usernameEditText = usernameEditText;
        this.currentAffiliateGroupEditText = currentAffiliateGroupEditText;
        this.newAffiliateGroupEditText = newAffiliateGroupEditText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentChangeAffiliateGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentChangeAffiliateGroupDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards keeps layout-parameter creation
        // apart from attachment, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_change_affiliate_group_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentChangeAffiliateGroupDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported. For example, if both
            // cancelButton and confirmButton are absent, the break happens at cancelButton, id
            // still holds R.id.cancelButton, and confirmButton is never looked up.
            id = R.id.usernameEditText;
            EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
            if (usernameEditText == null) {
                break missingId;
            }

            id = R.id.currentAffiliateGroupEditText;
            EditText currentAffiliateGroupEditText = ViewBindings.findChildViewById(rootView, id);
            if (currentAffiliateGroupEditText == null) {
                break missingId;
            }

            id = R.id.newAffiliateGroupEditText;
            // The three EditTexts share one type, so only the ids tell them apart. Two ids swapped
            // in the layout would still bind without error but would put the wrong view in each
            // field.
            EditText newAffiliateGroupEditText = ViewBindings.findChildViewById(rootView, id);
            if (newAffiliateGroupEditText == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The constructor arguments follow the lookup order, and the root cast requires a
            // LinearLayout.
            return new DialogFragmentChangeAffiliateGroupDialogBinding((LinearLayout) rootView, usernameEditText, currentAffiliateGroupEditText, newAffiliateGroupEditText, cancelButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

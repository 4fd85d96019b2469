/*
 * Binds the registration form, a NestedScrollView root. It holds edit texts for mobile number,
 * OTP, full name, password, password confirmation and affiliate id, plus a terms text, a join
 * button and a nested social login section. bind finds the nine views in that order. For the
 * social login view it also builds a SocialLoginBinding, so the binding exposes that section
 * through its own typed binding rather than as a plain view. A missing id stops binding with a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class ActivityRegisterBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText mobileEditText;

    @NonNull
    public final EditText otpEditText;

    @NonNull
    public final EditText fullNameEditText;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final EditText confirmPasswordEditText;

    /**
     * Required by bind like every other field here, so the layout must contain a view with this
     * id.
     */
    @NonNull
    public final EditText idAffiliateEditText;

    @NonNull
    public final MaterialTextView termAndConditionTextView;

    @NonNull
    public final MaterialButton joinButton;

    /**
     * Holds the nested binding made from the view with id socialLoginLayout, not that view itself.
     */
    @NonNull
    public final SocialLoginBinding socialLoginLayout;

    public ActivityRegisterBinding(@NonNull NestedScrollView rootView, @NonNull EditText mobileEditText, @NonNull EditText otpEditText, @NonNull EditText fullNameEditText, @NonNull EditText passwordEditText, @NonNull EditText confirmPasswordEditText, @NonNull EditText idAffiliateEditText, @NonNull MaterialTextView termAndConditionTextView, @NonNull MaterialButton joinButton, @NonNull SocialLoginBinding socialLoginLayout) {
        this.rootView = rootView;
        this.mobileEditText = mobileEditText;
        this.otpEditText = otpEditText;
        this.fullNameEditText = fullNameEditText;
        this.passwordEditText = passwordEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.idAffiliateEditText = idAffiliateEditText;
        this.termAndConditionTextView = termAndConditionTextView;
        this.joinButton = joinButton;
        this.socialLoginLayout = socialLoginLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only sizes the root's layout params here; the next step attaches it, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Example trace: with mobileEditText and otpEditText present but fullNameEditText absent,
        // id is R.id.fullNameEditText at the break. The message then ends in
        // package:id/fullNameEditText.
        missingId: {
            id = R.id.mobileEditText;
            EditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
            if (mobileEditText == null) {
                break missingId;
            }

            id = R.id.otpEditText;
            EditText otpEditText = ViewBindings.findChildViewById(rootView, id);
            if (otpEditText == null) {
                break missingId;
            }

            id = R.id.fullNameEditText;
            EditText fullNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (fullNameEditText == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.confirmPasswordEditText;
            EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordEditText == null) {
                break missingId;
            }

            id = R.id.idAffiliateEditText;
            EditText idAffiliateEditText = ViewBindings.findChildViewById(rootView, id);
            if (idAffiliateEditText == null) {
                break missingId;
            }

            id = R.id.termAndConditionTextView;
            MaterialTextView termAndConditionTextView = ViewBindings.findChildViewById(rootView, id);
            if (termAndConditionTextView == null) {
                break missingId;
            }

            id = R.id.joinButton;
            MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }

            id = R.id.socialLoginLayout;
            // Looked up as a plain View because only its presence is checked here;
            // SocialLoginBinding.bind handles it in the next step.
            View socialLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialLoginLayout == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a found
            // view. This method does not catch anything the nested bind throws, so such an
            // exception propagates out unchanged.
            SocialLoginBinding binding_socialLoginLayout = SocialLoginBinding.bind(socialLoginLayout);

            // The cast requires the layout's top view to be a NestedScrollView; otherwise a
            // ClassCastException follows the successful lookups.
            return new ActivityRegisterBinding((NestedScrollView) rootView, mobileEditText, otpEditText, fullNameEditText, passwordEditText, confirmPasswordEditText, idAffiliateEditText, termAndConditionTextView, joinButton, binding_socialLoginLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

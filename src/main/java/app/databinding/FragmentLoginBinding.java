/*
 * Wraps the fragment_login layout, rooted at a LinearLayout, in an object with typed fields for
 * two text inputs, a button, two text views and an included section. bind resolves the five plain
 * views and the included view by id, in that order. The included view is then wrapped in its own
 * SocialLoginBinding, and the resulting binding is stored instead of the raw view. The first
 * absent id makes bind throw with that id's name. The inflate overloads only inflate the layout,
 * optionally attach it, and delegate to bind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentLoginBinding implements ViewBinding {

    /**
     * Private; getRoot returns it typed as LinearLayout, the type bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText mobileEditText;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final MaterialTextView forgetPasswordTextView;

    @NonNull
    public final MaterialTextView registerTextView;

    /**
     * Holds a nested binding rather than a view; it wraps the view found under
     * R.id.socialLoginLayout.
     */
    @NonNull
    public final SocialLoginBinding socialLoginLayout;

    /**
     * Arguments are stored unchecked, including the nested binding; bind is what ensures that none
     * of them is null.
     */
    public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText mobileEditText, @NonNull TextInputEditText passwordEditText, @NonNull MaterialButton loginButton, @NonNull MaterialTextView forgetPasswordTextView, @NonNull MaterialTextView registerTextView, @NonNull SocialLoginBinding socialLoginLayout) {
        this.rootView = rootView;
        this.mobileEditText = mobileEditText;
        this.passwordEditText = passwordEditText;
        this.loginButton = loginButton;
        this.forgetPasswordTextView = forgetPasswordTextView;
        this.registerTextView = registerTextView;
        this.socialLoginLayout = socialLoginLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the LinearLayout root that bind casts;
        // attaching, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, as addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Each break leaves id at the failing lookup's id, which the code after this block
        // reports.
        missingId: {
            id = R.id.mobileEditText;
            TextInputEditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
            if (mobileEditText == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.forgetPasswordTextView;
            MaterialTextView forgetPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (forgetPasswordTextView == null) {
                break missingId;
            }

            id = R.id.registerTextView;
            MaterialTextView registerTextView = ViewBindings.findChildViewById(rootView, id);
            if (registerTextView == null) {
                break missingId;
            }

            id = R.id.socialLoginLayout;
            // Found as a plain View, since only its presence is checked here; its typed wrapper is
            // made on the next step.
            View socialLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (socialLoginLayout == null) {
                break missingId;
            }
            // Reached only after the null check, so SocialLoginBinding.bind always receives the
            // found view; getRoot of this outer binding still returns the LinearLayout, not this
            // view.
            SocialLoginBinding binding_socialLoginLayout = SocialLoginBinding.bind(socialLoginLayout);

            // The cast requires rootView to be this layout's LinearLayout root; a different root
            // type throws ClassCastException here.
            return new FragmentLoginBinding((LinearLayout) rootView, mobileEditText, passwordEditText, loginButton, forgetPasswordTextView, registerTextView, binding_socialLoginLayout);
        }
        // getResourceName gives the package:type/entry form of the missing id, for example ending
        // in socialLoginLayout if the included view is the one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

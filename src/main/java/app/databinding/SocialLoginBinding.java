/*
 * Binds a sign-in block: a LinearLayout root holding facebookCardView, googleCardView,
 * whatsappCardView and facebookLoginButton, a LoginButton. The static bind method finds the four
 * children by id in a fixed order and builds the binding only if all are present. Otherwise it
 * throws an exception naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SocialLoginBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView facebookCardView;

    @NonNull
    public final LoginButton facebookLoginButton;

    @NonNull
    public final MaterialCardView googleCardView;

    @NonNull
    public final MaterialCardView whatsappCardView;

    /**
     * facebookLoginButton sits between the first two card arguments. The three cards share
     * MaterialCardView, so their order must stay facebook, google, whatsapp, or views get crossed
     * without a compile error.
     */
    public SocialLoginBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialCardView facebookCardView,
            @NonNull LoginButton facebookLoginButton,
            @NonNull MaterialCardView googleCardView,
            @NonNull MaterialCardView whatsappCardView
    ) {
        this.rootView = rootView;
        this.facebookCardView = facebookCardView;
        this.facebookLoginButton = facebookLoginButton;
        this.googleCardView = googleCardView;
        this.whatsappCardView = whatsappCardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Each found view unlocks the next lookup, and any null breaks out of the labelled block with
     * id left at the failed lookup. Example: with both facebook views present but googleCardView
     * absent, the message names R.id.googleCardView and whatsappCardView is never looked up. The
     * LinearLayout cast happens only after all four are found.
     */
    @NonNull
    public static SocialLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.facebookCardView;
            MaterialCardView facebookCardView = ViewBindings.findChildViewById(rootView, id);
            if (facebookCardView != null) {
                id = R.id.facebookLoginButton;
                LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
                if (facebookLoginButton != null) {
                    id = R.id.googleCardView;
                    MaterialCardView googleCardView = ViewBindings.findChildViewById(rootView, id);
                    if (googleCardView != null) {
                        id = R.id.whatsappCardView;
                        MaterialCardView whatsappCardView = ViewBindings.findChildViewById(rootView, id);
                        if (whatsappCardView != null) {
                            return new SocialLoginBinding((LinearLayout) rootView, facebookCardView, facebookLoginButton, googleCardView, whatsappCardView);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

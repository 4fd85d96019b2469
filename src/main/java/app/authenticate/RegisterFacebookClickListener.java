/*
 * Handles a tap on the register screen's Facebook control: it signals the activity, ends any
 * existing Facebook session, starts a login asking for the email and public_profile permissions,
 * and attaches a FacebookLoginCallback to the header's facebook button through the activity's
 * credentialHelper.
 */
package app.authenticate;

import android.util.Log;
import android.view.View;

import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginManager;
import com.facebook.login.j_2;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.n_2;

import app.databinding.FormSpinnerBinding;

public final class RegisterFacebookClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final FormSpinnerBinding viewModel;

    public RegisterFacebookClickListener(RegisterActivity activity, FormSpinnerBinding viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        // Emits Unit on the activity's googleSignInSubject before any Facebook call, so observers
        // are notified even if the login setup below throws.
        activity.googleSignInSubject.onNext(Unit.INSTANCE);
        // Log out a previous Facebook session before logging in again
        if (AccessToken.b_2.b() != null) {
            LoginManager.b().e();
        }
        LoginManager loginManager = LoginManager.b();
        // This one permission collection goes to LoginManager.h and into the j_2 request, and from
        // there into the LoginClient.Request that loginManager.g receives with a LoginManager.b_2
        // built around the activity.
        Collection permissions = (Collection) n_2.e(new String[]{"email", "public_profile"});
        LoginManager.h(permissions);
        j_2 request = new j_2(permissions);
        Log.w(LoginManager.j,
                "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
        LoginClient.Request request2 = loginManager.a(request);
        loginManager.g(new LoginManager.b_2(activity), request2);
        FacebookLoginCallback facebookLoginCallback = new FacebookLoginCallback(activity);
        // Runs on every click, so each tap hands the button a new callback.
        viewModel.includedHeader.facebookButton.registerCallback(activity.credentialHelper, facebookLoginCallback);
    }
}

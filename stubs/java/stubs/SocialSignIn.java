/*
 * Stand-in for the Google sign-in service (Credential Manager / googleid); not Google.
 *
 * The credential service cannot answer here. This plays its part after the user picks an account: it hands the app's
 * sign-in callback on the login screen (LoginFragment.socialRegisterSubject, which requestGoogleCredential feeds from
 * a GoogleIdTokenCredential) an account made from the given id and display name. From there on the app's own code
 * runs (register-social, session, MainActivity).
 */
package stubs;

import app.login.LoginFragment;
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel;

public final class SocialSignIn {
    private SocialSignIn() { }

    /** The Google account the user picked, as requestGoogleCredential passes it on: the credential id, the display name. */
    public static void google(LoginFragment screen, String id, String displayName) {
        screen.getSocialRegisterSubject().onNext(new SocialRegisterModel("", id, displayName, "google"));
    }
}

/*
 * Turns Facebook login SDK outcomes into emissions on LoginFragment's social subjects. On success
 * it issues an async Graph "me" request for id and name. When both fields are non-empty it emits a
 * registration model; otherwise it emits the failure signal. Errors and cancellation show a toast
 * and also emit the failure signal.
 */
package app.login

import android.os.Bundle
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.R
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.FacebookCallback
import com.facebook.FacebookException

/** Translates Facebook SDK callbacks to BaseBindingFragment events. */
class FacebookLoginCallback(private val fragment: LoginFragment) :
    FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        // Missing fields become empty strings through orEmpty. The Facebook id goes in the first
        // model slot and the second slot is left empty, the reverse of the Google path in
        // LoginFragment.
        GraphRequest
            .newMeRequest(loginResult.accessToken) { json, _ -> val id = json?.optString("id").orEmpty(); val name = json?.optString("name").orEmpty(); if (id.isNotEmpty() && name.isNotEmpty()) fragment.socialRegisterSubject.onNext(SocialRegisterModel(id, "", name, "facebook")) else fragment.socialLoginFailedSignal.onNext(Unit) }
            .apply {
                parameters = Bundle().apply {
                    // Only id and name are requested, which is all the callback reads.
                    putString("fields", "id, name")
                }
            }.executeAsync()
    }

    override fun onError(error: FacebookException) {
        fragment.apply {
            // The exception's message is shown as is and may be null.
            showToast(error.message)
            socialLoginFailedSignal.onNext(Unit)
        }
    }

    override fun onCancel() {
        fragment.apply {
            // Cancellation is treated like a failure, with the generic error string.
            showToast(getString(R.string.unexpected_error))
            socialLoginFailedSignal.onNext(Unit)
        }
    }
}

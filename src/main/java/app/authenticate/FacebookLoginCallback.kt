/*
 * Handles the outcome of a Facebook login for RegisterActivity. On success it sends an
 * asynchronous Graph "me" request for the id and name fields, and its answer goes to a
 * GraphCallbackDispatcher built with the activity and selector 24. On cancel or error it shows a
 * toast and then pushes Unit on the activity's errorSubject2.
 */
package app.authenticate

import app.dispatch.CallbackDispatcher as GraphCallbackDispatcher
import android.os.Bundle
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

class FacebookLoginCallback(
    private val activity: RegisterActivity
) : com.facebook.FacebookCallback<com.facebook.login.LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        val request: GraphRequest = GraphRequest.newMeRequest(accessToken, GraphCallbackDispatcher(activity, 24))
        val parameters = Bundle()
        parameters.putString("fields", "id, name")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        // A cancel carries no message of its own, so the generic unexpected-error text is shown.
        activity.showToast(activity.getString(R.string.unexpected_error))
        activity.errorSubject2.onNext(Unit)
    }

    override fun onError(error: FacebookException) {
        activity.showToast(error.message)
        activity.errorSubject2.onNext(Unit)
    }
}

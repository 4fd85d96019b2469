package app.login

import android.os.Bundle
import app.events.RegisterGenericConsumer
import com.evneren.master4d.R
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import w5.m_2
import w5.o_2

/** Translates Facebook SDK callbacks to BaseBindingFragment events. */
class FacebookLoginCallback(private val fragment: LoginFragment) :
    m_2<LoginResult> {

    override fun a(loginResult: LoginResult) {
        GraphRequest
            .h(loginResult.accessToken, RegisterGenericConsumer(fragment, 1))
            .apply {
                parameters = Bundle().apply {
                    putString("fields", "id, name")
                }
            }.onNext()
    }

    override fun b(error: o_2) {
        fragment.apply {
            showToast(error.message)
            socialLoginFailedSignal.onNext(Unit)
        }
    }

    override fun onCancel() {
        fragment.apply {
            showToast(getString(R.string.unexpected_error))
            socialLoginFailedSignal.onNext(Unit)
        }
    }
}

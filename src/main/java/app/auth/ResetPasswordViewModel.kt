/*
 * Holds the reset-password screen's state: a currency input stream, an email input stream and an
 * emailError validation stream, under the "reset_password" screen name. Nothing in this class
 * writes them.
 */
package app.auth

import android.app.Application
import app.repository.Logger
import app.helpers.SessionManager
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.util.ValidateModel

class ResetPasswordViewModel(
    application: Application,
    val repository: Logger,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {

    // screen name
    override fun getScreenName(): String = screenName

    private val screenName = "reset_password"

    // input
    val currency = LiveDataFactory.create<Currency>()
    val email = LiveDataFactory.create<String>()

    // error
    val emailError = LiveDataFactory.create<ValidateModel>()
}

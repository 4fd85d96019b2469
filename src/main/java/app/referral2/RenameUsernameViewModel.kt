package app.referral2

import android.app.Application
import com.evneren.master4d.util.ValidateModel
import app.ui3.BaseViewModel
import app.helpers.IntentEventBus
import app.helpers.SignatureHasher
import repository.ConfigRepository
import app.util.LiveDataFactory

/**
 * Holds the username, password and validation state for the form. No request is made within this
 * class.
 */
class RenameUsernameViewModel(application: Application, val repository: ConfigRepository, val signatureManager: SignatureHasher, val signalManager: IntentEventBus) :
    BaseViewModel(application) {

    private val screenName = "rename_username"

    val username = LiveDataFactory.create<String>()
    val password = LiveDataFactory.create<String>()
    val validation = LiveDataFactory.create<ValidateModel>()

    override fun getScreenName(): String {
        return screenName
    }

    // The names the rename screen and its dispatchers use: the member's code (the username it
    // was opened with), the new name typed and its check.
    val referralCode get() = username
    val customName get() = password
    val customNameError get() = validation

    fun usernameGet(value: String) = app.dispatch.DispatchConsumer(this, 22).accept(value)
    fun usernameChange(text: CharSequence) = app.dispatch.ActionDispatcher(this, 19).accept(text)
    /** Cancel closes the dialog, which closes on refreshTrigger. */
    fun dismissClick() = refreshTrigger.onNext(Unit)
    /** Confirm checks the new name and sends it. */
    fun confirmClick() = app.dispatch.CallbackDispatcher(this, 21).accept(Unit)
}

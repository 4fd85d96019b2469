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
}

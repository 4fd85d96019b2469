package app.callbacks

import android.app.Application
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.base.GenderData
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.User
import com.evneren.master4d.util.ValidateModel
import app.repository.AccountRepository

/**
 * Holds the edit-profile form state. ActionDispatcher type 0 reads `name` and posts it to
 * toastMessage.
 */
class EditProfileViewModel(
    application: Application,
    val repository: AccountRepository,
    val sessionManager: SessionManager,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {

    /**
     * Reported through provideScreenName.
     */
    @get:JvmName("screenNameValue")
    val screenName: String = "edit_profile"

    override fun getScreenName(): String = screenName

    val user = LiveDataFactory.create<User>()
    /**
     * Text fields start as empty strings. User, currency, gender and the validation holders start
     * with no value.
     */
    val name = LiveDataFactory.createDefault<String>("")
    val email = LiveDataFactory.createDefault<String>("")
    val phone = LiveDataFactory.createDefault<String>("")
    val referralCode = LiveDataFactory.createDefault<String>("")
    val currency = LiveDataFactory.create<Currency>()

    val nameValidation = LiveDataFactory.create<ValidateModel>()
    val emailValidation = LiveDataFactory.create<ValidateModel>()
    val phoneValidation = LiveDataFactory.create<ValidateModel>()
    val passwordValidation = LiveDataFactory.create<ValidateModel>()

    val gender = LiveDataFactory.create<GenderData>()
    val genderList = LiveDataFactory.create<ArrayList<GenderData>>()

    /**
     * This receives the current name, or "" when it is null, from ActionDispatcher type 0.
     */
    val toastMessage = LiveDataFactory.createEvent<String>()
    val spinnerSelection = LiveDataFactory.createEvent<SpinnerModel>()

    // The names the update click (EventCallback kind 3) and its handlers use.
    val mobile get() = phone
    val referral get() = referralCode
    val mobileValidation get() = phoneValidation
    val displayState get() = loadStatus
    val finishEvent = LiveDataFactory.createEvent<Unit>()
    val referralValidation = LiveDataFactory.create<ValidateModel>()

    // Date of birth validation, and the email validation under the name the form callback uses.
    val dobError = LiveDataFactory.create<ValidateModel>()
    val showErrorEmailField get() = emailValidation

    // The names the edit-profile screen subscribes and observes these streams by.
    val disposeBagSubject get() = uiState
    val eventHub get() = signalManager
    val IntentEventBus.observable get() = events
    val onUpdateDateUI get() = user
    // The form binding's fields are dob (code), email (type), gender (from), mobile (to) and name (status).
    val walletLiveData get() = currency
    val onUpdateAccountSpinner get() = emailValidation
    val errorNameLiveData get() = dobError
    val messageNameLiveData get() = nameValidation
    val dateLiveData get() = phoneValidation
    val invalidLiveData get() = dobError
    val fieldsErrorLiveData get() = gender
    val userLogoutLiveData get() = errorMessage
    val imageUrl = LiveDataFactory.create<String>()
    val loadingObservable get() = spinnerSelection

    /** The user's date of birth as the server sends it (ActionDispatcher case 3 fills it). */
    val birthDate = LiveDataFactory.create<String>()

    /** Sent once the profile update is accepted (ApiCallbackHandler case 1). */
    val successEvent = LiveDataFactory.createEvent<Unit>()
}

/*
 * Backs the login screen with input and error holders for mobile and password, UI flags, and event
 * subjects that the view reacts to. login and registerSocial each build request params from the
 * inputs and the stored FCM token, then switch loadStatus to loading. Each then creates an
 * AccountApi service under a fresh random tag and subscribes to the call with that same tag. Login
 * results go to dispatcher objects, while a social registration saves the returned user and emits
 * loginSignal.
 */
package app.auth

import android.app.Application
import api.AccountApi
import app.dispatch.CallbackDispatcher2
import app.dispatch.ErrorCallbackDispatcher
import app.dispatch.ErrorDispatcher
import app.dispatch.HomeCallbackDispatcher
import app.helpers.AppsFlyerManager
import app.helpers.SessionManager
import app.helpers.SignatureHasher
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject as MutableLiveData
import app.repository.Logger
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.server.body.LoginParams
import com.evneren.master4d.server.body.RegisterSocialParams
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.util.ValidateModel

class LoginViewModel(
    application: Application,
    val repository: Logger,
    val sessionManager: SessionManager,
    val signatureManager: SignatureHasher,
    val appsFlyerManager: AppsFlyerManager
) : BaseViewModel(application) {

    private val screenName = "login"

    // input
    val emailField: MutableLiveData<String> = LiveDataFactory.newLiveData()
    val emailError: MutableLiveData<ValidateModel> = LiveDataFactory.newLiveData()
    val passwordField: MutableLiveData<String> = LiveDataFactory.newLiveData()
    val passwordError: MutableLiveData<ValidateModel> = LiveDataFactory.newLiveData()
    val currency: MutableLiveData<Currency> = LiveDataFactory.newLiveData()

    // UI flags
    val loadingFlag: MutableLiveData<Boolean> = LiveDataFactory.newLiveData()
    /**
     * Starts false. socialLoginState returns this same subject, so a value pushed through either
     * name is seen through both.
     */
    val rememberFlag: MutableLiveData<Boolean> = LiveDataFactory.newLiveData(false)
    /**
     * Starts false. socialLinkState returns this same subject.
     */
    val agreeFlag: MutableLiveData<Boolean> = LiveDataFactory.newLiveData(false)
    // Visibility of the password error line.
    val mobileInputState: MutableLiveData<Boolean> = LiveDataFactory.newLiveData()
    val passwordInputState: MutableLiveData<Boolean> = LiveDataFactory.newLiveData()
    /** The WhatsApp card: shown while the cms data holds a whatsapp_bot link. */
    val socialLoginState get() = rememberFlag
    /** The Google card: shown while the master data allows Google login. */
    val socialLinkState get() = agreeFlag

    // events
    val loginSignal: EventSubject<Unit> = LiveDataFactory.newEventSubject()
    val registerSignal: EventSubject<Unit> = LiveDataFactory.newEventSubject()
    val forgotSignal: EventSubject<Unit> = LiveDataFactory.newEventSubject()
    val whatsAppSignal: EventSubject<String> = LiveDataFactory.newEventSubject()
    val message: MutableLiveData<String> = LiveDataFactory.newLiveData()
    val resultSignal: MutableLiveData<Unit> = LiveDataFactory.newLiveData()

    override fun getScreenName(): String = screenName

    fun login() {
        val params = LoginParams().apply {
            // emailField feeds the mobile parameter; the request takes whatever the holder
            // contains at call time, null if nothing was pushed yet.
            mobile = emailField.value
            password = passwordField.value
            fcmToken = sessionManager.fcmToken
        }
        // The same tag goes to createApiService and subscribeWithCallback, tying the service and
        // its subscription together.
        val uniqueTag = BaseViewModel.generateRandomTag()
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val service = ApiClient.createApiService(
            AccountApi::class.java, uniqueTag, 60L
        )
        service.login(params).subscribeWithCallback(
            CallbackDispatcher2(this, 6),
            ErrorDispatcher(this, 4),
            true, uniqueTag)
    }

    fun registerSocial(socialModel: SocialRegisterModel) {
        val uniqueTag = BaseViewModel.generateRandomTag()
        val params = RegisterSocialParams().apply {
            id = socialModel.id
            email = socialModel.email
            name = socialModel.name
            platform = socialModel.platform
            fcmToken = sessionManager.fcmToken
            // The signature input is id followed by email; changing the order changes the
            // signature.
            signature = signatureManager.buildSignature(id + email)
        }
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val service = ApiClient.createApiService(
            AccountApi::class.java, uniqueTag, 60L
        )
        // The success lambda casts the response to JsonRegister, saves its data only when that is
        // non-null, and emits loginSignal either way. A response of any other type throws
        // ClassCastException.
        service.registerSocial(params).subscribeWithCallback({ (it as com.evneren.master4d.server.response.JsonRegister).data?.let { sessionManager.saveUserInfo(it) }; loginSignal.onNext(Unit) },
            ErrorDispatcher(this, 4),
            false, uniqueTag)
    }
}

/*
 * Holds the register screen's state as reactive streams: inputs, OTP settings, per-field
 * validation models and one-shot events, written and read by this package's Consumer classes. Each
 * of requestRegister, requestVerifyOtp and requestSocialRegister builds params from those streams
 * or the session, publishes a loading state, and calls AccountApi with a fresh random tag.
 */
package app.auth

import android.app.Application
import android.os.CountDownTimer
import api.AccountApi
import app.callbacks.ApiResponseHandler
import app.callbacks.CallbackDispatcher
import app.repository.Logger
import app.dispatch.CallbackDispatcher2
import app.dispatch.ErrorCallbackDispatcher
import app.dispatch.HomeCallbackDispatcher
import app.events.EventConsumer
import app.viewmodel.CallbackDispatcher2 as ResultHandler
import app.helpers.AppsFlyerManager
import app.helpers.SessionManager
import app.helpers.SignatureHasher
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import app.util.ValidationUtils
import com.evneren.master4d.base.BaseWebViewModel
import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.server.body.RegisterParams
import com.evneren.master4d.server.body.RegisterSocialParams
import com.evneren.master4d.server.body.RegisterVerifyOtpParams
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.util.ValidateModel

class RegisterViewModel(
    application: Application,
    val repository: Logger,
    val sessionManager: SessionManager,
    val signatureManager: SignatureHasher,
    val appsFlyerManager: AppsFlyerManager
) : BaseViewModel(application) {

    // screen name
    override fun getScreenName(): String = screenName

    /**
     * Also sent as the AppsFlyer event name in requestRegister.
     */
    private val screenName = "register"

    // input
    val email = LiveDataFactory.create<String>()
    /**
     * Filled by RegisterStateConsumer from the session; requestRegister reads its mobileCode, and
     * the OTP check compares its id.
     */
    val currency = LiveDataFactory.create<Currency>()
    /**
     * Holds the text as typed through RegisterFieldConsumer; requestRegister joins it to the
     * country code.
     */
    val phoneNumber = LiveDataFactory.create<String>()
    val countryCode = LiveDataFactory.create<String>()

    val fullName = LiveDataFactory.create<String>()
    /**
     * PasswordConsumer length-checks this value.
     */
    val password = LiveDataFactory.create<String>()
    /**
     * ConfirmPasswordConsumer compares this to password with ==, so two nulls count as a match.
     */
    val confirmPassword = LiveDataFactory.create<String>()
    val birthday = LiveDataFactory.create<String>()
    val promoCode = LiveDataFactory.create<String>()
    val referralCode = LiveDataFactory.create<String>()

    // otp
    val countdownTimer = LiveDataFactory.create<CountDownTimer>()
    val otp = LiveDataFactory.create<String>()
    /** The prefix the sent OTP carries, to show beside the code field. */
    val verifyPrefix = LiveDataFactory.create<String>()
    /**
     * A second name for countdownTimer; both give the same stream.
     */
    val countDownTimer get() = countdownTimer
    /**
     * Starts false; RegisterStateConsumer sets it true only when a verifyOtp entry matches the
     * current currency id and has verifyOtp on.
     */
    val isOtpVerified = LiveDataFactory.createWithValue(false)
    /**
     * Starts true until RegisterStateConsumer checks for a non-empty "whatsapp_bot" contact entry.
     */
    val isWhatsappBotAvailable = LiveDataFactory.createWithValue(true)
    val isGoogleRegisterAllowed = LiveDataFactory.createWithValue(false)
    val isFacebookRegisterAllowed = LiveDataFactory.createWithValue(true)
    val registerButtonEnabled = LiveDataFactory.createWithValue(true)

    // error
    val phoneError = LiveDataFactory.create<ValidateModel>()
    val referralError = LiveDataFactory.create<ValidateModel>()
    val fullNameError = LiveDataFactory.create<ValidateModel>()
    val passwordError = LiveDataFactory.create<ValidateModel>()
    val confirmPasswordError = LiveDataFactory.create<ValidateModel>()
    val promoError = LiveDataFactory.create<ValidateModel>()
    val otpError = LiveDataFactory.create<ValidateModel>()
    val countryCodeError = LiveDataFactory.create<ValidateModel>()

    val whatsappUrl = LiveDataFactory.createEvent<String>()
    val webViewEvent = LiveDataFactory.createEvent<BaseWebViewModel>()
    val dismissEvent = LiveDataFactory.createEvent<Unit>()
    /**
     * Receives an MD5 of a random UUID from RegisterActionConsumer, a new value on each action.
     */
    val uniqueTagEvent = LiveDataFactory.createEvent<String>()
    val backEvent = LiveDataFactory.createEvent<Unit>()
    val submitEvent = LiveDataFactory.createEvent<Unit>()
    val registerSuccess = LiveDataFactory.createEvent<Unit>()

    // call api
    fun requestRegister() {
        val params = RegisterParams().apply {
            fullName = this@RegisterViewModel.fullName.value
            email = this@RegisterViewModel.email.value
            password = this@RegisterViewModel.password.value
            confirmPassword = this@RegisterViewModel.confirmPassword.value
            signature = signatureManager.buildSignature("${this@RegisterViewModel.password.value}${this@RegisterViewModel.email.value}")
            // let runs without a safe call, so countryCode is set to null when currency or its
            // mobileCode is missing, and the phone then begins "null-".
            this@RegisterViewModel.currency.value?.mobileCode.let { code ->
                countryCode = code
            }
            fcmToken = sessionManager.fcmToken
            // The mobileCode set above leads the number: "60" and "123456" give "60-123456".
            phoneNumber = "$countryCode-${this@RegisterViewModel.phoneNumber.value}"
            // Birthday and referral code are set only when non-empty; otherwise RegisterParams
            // keeps its own value.
            this@RegisterViewModel.birthday.value?.takeIf { it.isNotEmpty() }?.let { date ->
                this.birthday = date
            }
            this@RegisterViewModel.referralCode.value?.takeIf { it.isNotEmpty() }?.let { code ->
                this.referralCode = code
            }
        }

        // Tracked before the request is sent; nullable fields become the text "null" through
        // toString.
        appsFlyerManager.trackEvent(
            AppsFlyerData(
                screenName,
                hashMapOf(
                    "master4d_currency" to appsFlyerManager.sessionManager.currency?.currency.toString(),
                    "master4d_full_name" to params.fullName.toString(),
                    "master4d_phone_number" to params.phoneNumber.toString(),
                    "master4d_email" to params.email.toString(),
                    "master4d_birthday" to params.birthday.toString(),
                    "master4d_country_code" to params.countryCode.toString(),
                )
            )
        )

        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        // The same tag is passed to both createService and subscribeWithCallback.
        val apiTag = generateRandomTag()
        ApiClient.createService(AccountApi::class.java, apiTag, 60).register(params).subscribeWithCallback(
            CallbackDispatcher(this, 5),
            { ApiResponseHandler(10, this)(it) },
            false,
            apiTag,
        )
    }

    /**
     * Called by RegisterActionConsumer once isPhoneValid passes and no WhatsApp OTP link is
     * configured; sends only the email and the session's currency code.
     */
    fun requestVerifyOtp() {
        val params = RegisterVerifyOtpParams()
        params.email = email.value
        // Reads sessionManager's currency, not the currency stream; a missing one becomes the text
        // "null".
        params.currency = sessionManager.currency?.currency.toString()
        val apiTag = generateRandomTag()
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        // Passes true as the third argument, unlike the other two requests.
        ApiClient.createService(AccountApi::class.java, apiTag, 60).sendRegisterOtp(params).subscribeWithCallback(
            ErrorCallbackDispatcher(this, 6),
            CallbackDispatcher2(this, 7),
            true,
            apiTag,
        )
    }

    fun requestSocialRegister(model: SocialRegisterModel) {
        val params = RegisterSocialParams()
        params.id = model.id
        params.email = model.email
        params.name = model.name
        params.platform = model.platform
        // Signs the id followed by the email, matching requestRegister's password-plus-email
        // pattern.
        params.signature = signatureManager.buildSignature(params.id + params.email)
        val apiTag = generateRandomTag()
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        ApiClient.createService(AccountApi::class.java, apiTag, 60).registerSocial(params).subscribeWithCallback(
            { ResultHandler(this, 7)(it) },
            HomeCallbackDispatcher(this, 5),
            false,
            apiTag,
        )
    }

    /**
     * Guards isPhoneValid so the email subscription is added once per view model.
     */
    private var isEmailSubscribed = false

    // checks that the required input fields are filled in
    fun isPhoneValid(): Boolean {
        // Subscribes EventConsumer mode 6 to email with NonEmptyLookupPredicate on the first call,
        // then checks phoneError alone.
        if (!isEmailSubscribed) {
            isEmailSubscribed = true
            subscribeFlowable(email.map(NonEmptyLookupPredicate), EventConsumer(this, 6))
        }
        // The result reflects whatever model RegisterFieldConsumer mode 0 last put in phoneError.
        return ValidationUtils.allValid(
            arrayListOf(phoneError),
        )
    }

    // cancel the running countdown timer when the view model is cleared
    override fun onCleared() {
        super.onCleared()
        // The ?. skips the cancel when RegisterStateConsumer never stored a timer.
        countdownTimer.value?.cancel()
    }

    /**
     * Maps email to true when it is non-empty, for the isPhoneValid subscription.
     */
    object NonEmptyLookupPredicate : io.reactivex.rxjava3.functions.Function<String, Boolean> {
        override fun apply(t: String): Boolean = t.isNotEmpty()
    }
}

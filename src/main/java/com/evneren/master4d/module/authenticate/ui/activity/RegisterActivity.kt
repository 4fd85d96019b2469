/*
 * Drives the registration screen. It reads an affiliate link from the launching intent. It feeds
 * the form fields, the terms links, and the register, OTP and social buttons into
 * RegisterViewModel, and binds the model's errors, flags and events back onto the views. Google
 * sign-in starts when the model emits a nonce on uniqueTagEvent; requestGoogleCredential then
 * pushes a SocialRegisterModel on socialRegisterSubject or fires socialLoginFailSubject, and both
 * feed back into the model. Facebook sign-in starts from its card's click and reports through
 * FacebookLoginCallback via credentialHelper. All subscriptions are made in onCreate, and
 * readySubject fires only after them.
 */
package com.evneren.master4d.module.authenticate.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import app.auth.ConfirmPasswordConsumer
import app.auth.ContactConsumer
import app.auth.InitConsumer
import app.auth.RegisterActionConsumer
import app.auth.RegisterStateConsumer
import app.auth.RegisterViewModel
import app.auth.SwitchConsumer
import app.auth.TermsAndSocialConsumer
import app.auth.textChanges
import app.authenticate.FacebookLoginCallback
import app.util.LiveDataFactory
import app.util.ValidationUtils
import app.util.logWithCaller
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import app.ui3.BaseActivity
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.model.AffiliateLinkModel
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.databinding.ActivityRegisterBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createEventSubject
import util.createValueSubject
import util.showView
import util.singleClick
import kotlin.reflect.KClass

class RegisterActivity : BaseActivity() {

    companion object {
        @JvmStatic
        suspend fun requestGoogleCredential(activity: RegisterActivity, nonce: String) {
            try {
                val googleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setNonce(nonce)
                    .setAutoSelectEnabled(false)
                    .build()

                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                val credentialManager = CredentialManager.create(activity)
                val result = credentialManager.getCredential(activity, request)
                val credential = result.credential
                // Only Google ID token credentials are handled; any other credential type returns
                // with no toast and no failure event.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        val name = googleIdTokenCredential.displayName
                        val email = googleIdTokenCredential.id

                        // displayName may be null, so both the account id (used as the email) and
                        // a non-empty name are required; the model gets an empty first field and
                        // the provider tag "google".
                        if (email.isNotEmpty() && !name.isNullOrEmpty()) {
                            activity.socialRegisterSubject.onNext(SocialRegisterModel("", email, name, "google"))
                            return
                        } else {
                            activity.showToast(activity.getString(R.string.unexpected_error))
                            activity.socialLoginFailSubject.onNext(Unit)
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        activity.showToast(activity.getString(R.string.token_issue_please_try_again))
                        activity.socialLoginFailSubject.onNext(Unit)
                    }
                }
            } catch (e: NoCredentialException) {
                // NoCredentialException is a subclass of GetCredentialException, so it must be
                // caught first. With no usable account, the failure event fires and the system
                // add-account screen opens, filtered to Google accounts.
                activity.showToast(activity.getString(R.string.please_add_google_account_to_proceed))
                activity.socialLoginFailSubject.onNext(Unit)
                val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
                intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
                activity.startActivity(intent)
            } catch (e: GetCredentialException) {
                // Any other credential failure, such as the user dismissing the picker, ends with
                // a toast and the failure event.
                activity.showToast(activity.getString(R.string.credential_issue_please_try_again))
                activity.socialLoginFailSubject.onNext(Unit)
            }
        }
    }

    private lateinit var binding: ActivityRegisterBinding
    private val viewModel: RegisterViewModel by viewModel()
    /**
     * Facebook's callback manager, exposed as a public field; setupFacebookSignInListener
     * registers FacebookLoginCallback on it.
     */
    @JvmField val credentialHelper: CallbackManager = CallbackManager.Factory.create()

    /**
     * Holds the affiliate link read from the launch intent. It feeds the referral code input and
     * both fills and locks the referral field.
     */
    private val affiliateLinkSubject = createValueSubject<AffiliateLinkModel>()
    /**
     * Receives the Google profile built by requestGoogleCredential and passes it to the model
     * through TermsAndSocialConsumer.
     */
    val socialRegisterSubject = createEventSubject<SocialRegisterModel>()
    private val googleSignInSubject = createEventSubject<Unit>()
    /**
     * Fired whenever a Google or Facebook sign-in step fails. errorSubject2 is the same instance
     * under a public field, so events pushed through either one reach the InitConsumer
     * subscription.
     */
    private val socialLoginFailSubject = createEventSubject<Unit>()
    @JvmField val errorSubject2 = socialLoginFailSubject

    /**
     * Starts the Facebook login for email and public profile; FacebookLoginCallback takes the
     * result. False when the SDK could not be set up.
     */
    private fun setupFacebookSignInListener(activity: RegisterActivity): Boolean = try {
        // The callback is registered before the login starts so the result has a receiver; it is
        // registered again on every call.
        LoginManager.getInstance().registerCallback(credentialHelper, FacebookLoginCallback(activity))
        LoginManager.getInstance().logInWithReadPermissions(activity, credentialHelper, listOf("email", "public_profile"))
        true
    } catch (e: Exception) {
        false
    }

    /**
     * Hides the whole social block when none of the WhatsApp, Google or Facebook cards is visible.
     * Each availability subscription calls it after toggling its own card, so the block follows
     * the latest state. Example: Google and Facebook hidden, WhatsApp shown, so the block stays
     * shown.
     */
    fun updateSocialLoginVisibility() {
        val socialLoginBinding = binding.socialLoginLayout
        val isAnyVisible =
            socialLoginBinding.whatsappCardView.visibility == View.VISIBLE
                    || socialLoginBinding.googleCardView.visibility == View.VISIBLE
                    || socialLoginBinding.facebookCardView.visibility == View.VISIBLE
        socialLoginBinding.root.showView(isAnyVisible, false)
    }

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra under "OBJECT" is read as AffiliateLinkModel. Because modelClass is fixed to
        // that class, the primitive branches do not match; the value comes from the Parcelable
        // branch, or is null when the class is not Parcelable.
        intent?.let { safeIntent ->
            val modelClass: KClass<*> = AffiliateLinkModel::class
            val extra: Any? = when {
                modelClass == String::class -> safeIntent.getStringExtra("OBJECT")
                modelClass == Int::class -> safeIntent.getIntExtra("OBJECT", 0)
                modelClass == Double::class -> safeIntent.getDoubleExtra("OBJECT", 0.0)
                modelClass == Boolean::class -> safeIntent.getBooleanExtra("OBJECT", false)
                Parcelable::class.java.isAssignableFrom(AffiliateLinkModel::class.java) -> {
                    // API 33 added the typed getParcelableExtra; older releases use the untyped
                    // call with a safe cast, which gives null for any other type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        safeIntent.getParcelableExtra("OBJECT", AffiliateLinkModel::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        safeIntent.getParcelableExtra<Parcelable>("OBJECT") as? AffiliateLinkModel
                    }
                }
                else -> null
            }
            val model = extra as? AffiliateLinkModel

            // Pushed here, before any subscription below is made; a missing extra, or one of
            // another type, pushes nothing.
            model?.let { affiliateLinkSubject.onNext(it) }
        }

        // The binding must exist before the click listener and every subscription below touch its
        // views.
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        initViews(binding)

        // Each tap starts a new Facebook login. If setup throws, the failure is logged, shown as a
        // toast and sent on the same failure subject the Google path uses.
        binding.socialLoginLayout.facebookCardView.setOnClickListener {
            if (!setupFacebookSignInListener(this)) {
                logWithCaller(message = "Setup facebook sign in failed")
                showToast(getString(R.string.setup_facebook_sign_in_failed))
                socialLoginFailSubject.onNext(Unit)
            }
        }

        bindViewModel(viewModel)

        viewModel.apply {
            uiState.onNext(disposeBag)

            // A null refCode becomes an empty string, so the referral input never receives null.
            subscribeInput(affiliateLinkSubject) { referralCode.onNext(it.refCode.orEmpty()) }
            subscribeInput(readySubject, RegisterStateConsumer(this, 1))

            // Form fields - OnTextChangeListener
            subscribeInput(binding.mobileEditText.textChanges()) { email.onNext(it.toString()); phoneNumber.onNext(it.toString()) }
            subscribeInput(binding.fullNameEditText.textChanges(), ConfirmPasswordConsumer(this, 1))
            subscribeInput(binding.passwordEditText.textChanges()) { password.onNext(it.toString()) }
            subscribeInput(binding.confirmPasswordEditText.textChanges()) { confirmPassword.onNext(it.toString()) }
            subscribeInput(binding.idAffiliateEditText.textChanges()) { referralCode.onNext(it.toString()) }

            // Make the tertiary-coloured parts of the terms text clickable, numbered in order
            val termAndConditionTextView = binding.termAndConditionTextView
            // Only spans whose colour exactly equals the ARGB value of color_tertiary become
            // links.
            val color = ContextCompat.getColor(this@RegisterActivity, R.color.color_tertiary)
            val termClickSubject = createEventSubject<Int>()
            // LinkMovementMethod lets ClickableSpan receive taps; without it the spans set below
            // would not react.
            termAndConditionTextView.movementMethod = LinkMovementMethod.getInstance()
            val spannableString = SpannableString(termAndConditionTextView.text)
            val onSpanClicked: (Int) -> Unit = { termClickSubject.onNext(it) }
            // getSpans returns every ForegroundColorSpan in the text, so spans.size can be larger
            // than the number of tertiary spans.
            val spans = spannableString.getSpans(0, spannableString.length, ForegroundColorSpan::class.java)
            var spanIndex = 0
            for (span in spans) {
                if (span.foregroundColor == color) {
                    val spanStart = spannableString.getSpanStart(span)
                    val spanEnd = spannableString.getSpanEnd(span)
                    spannableString.setSpan(
                        spanIndex.let { index -> object : android.text.style.ClickableSpan() { override fun onClick(widget: View) = onSpanClicked(index) } },
                        spanStart,
                        spanEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Indexes follow getSpans order; with three tertiary spans out of four, the
                    // links get 0, 1 and 2. The bound keeps spanIndex at most spans.size - 1.
                    if (spanIndex + 1 < spans.size) {
                        spanIndex++
                    }
                }
            }
            // The copy carrying the clickable spans replaces the view's text; without this
            // assignment the links would not appear.
            termAndConditionTextView.text = spannableString
            // Taps arrive as the link's index and reach the model through TermsAndSocialConsumer.
            subscribeInput(termClickSubject, TermsAndSocialConsumer(this, 0))

            // Register Button
            subscribeInput(binding.joinButton.singleClick(500L), InitConsumer(this, 0))

            // Social Login Buttons
            subscribeInput(binding.socialLoginLayout.googleCardView.singleClick(500L), RegisterActionConsumer(this))
            subscribeInput(googleSignInSubject, SwitchConsumer(this, 1))
            subscribeInput(binding.socialLoginLayout.whatsappCardView.singleClick(500L), ContactConsumer(this, 1))
            subscribeInput(socialRegisterSubject, TermsAndSocialConsumer(this, 1))
            // Every social sign-in failure, from Google or Facebook, ends up here.
            subscribeInput(socialLoginFailSubject, InitConsumer(this, 1))

            // OTP Button (the binding has no send button next to the mobile field: a tap on the
            // OTP field asks for the code)
            subscribeInput(LiveDataFactory.throttleClick(binding.otpEditText, 500L), RegisterActionConsumer(this, Unit))
            // Typed OTP text goes to the otp input, separately from the tap that asks for a code.
            subscribeInput(binding.otpEditText.textChanges()) { otp.onNext(it.toString()) }
        }

        viewModel.apply {
            subscribeTo(affiliateLinkSubject) { binding.idAffiliateEditText.setText(it.refCode) }
            subscribeTo(phoneError) { binding.mobileEditText.error = label(it) }
            subscribeTo(registerButtonEnabled) { binding.joinButton.isEnabled = it }
            subscribeTo(fullNameError) { binding.fullNameEditText.error = label(it) }
            // The OTP field's visibility follows isOtpVerified directly.
            subscribeTo(isOtpVerified) { binding.otpEditText.showView(it, false) }
            subscribeTo(passwordError) { binding.passwordEditText.error = label(it) }
            subscribeTo(confirmPasswordError) { binding.confirmPasswordEditText.error = label(it) }
            subscribeTo(referralError) { binding.idAffiliateEditText.error = label(it) }
            subscribeTo(otpError) { binding.otpEditText.error = label(it) }
            subscribeTo(isWhatsappBotAvailable) {
                binding.socialLoginLayout.whatsappCardView.showView(it, false)
                updateSocialLoginVisibility()
            }
            subscribeTo(isGoogleRegisterAllowed) {
                binding.socialLoginLayout.googleCardView.showView(it, false)
                updateSocialLoginVisibility()
            }
            subscribeTo(isFacebookRegisterAllowed) {
                binding.socialLoginLayout.facebookCardView.showView(it, false)
                updateSocialLoginVisibility()
            }
            // Disables the referral field when the link carries a non-empty code, so a linked code
            // cannot be edited; a null or empty code leaves the field editable.
            subscribeTo(affiliateLinkSubject) { binding.idAffiliateEditText.isEnabled = it.refCode.isNullOrEmpty() }
        }

        viewModel.apply {
            // Close On Success
            subscribeTo(registerSuccess, app.callback.EventConsumer(this@RegisterActivity, 26))
            subscribeTo(infoMessage) { showToast(it) }
            // The WhatsApp card (whatsapp_bot) and the OTP field with a whatsapp_otp contact open the link, as the login screen's card does.
            subscribeTo(whatsappUrl) { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
            subscribeTo(errorMessage) { showToast(it) }
            // The model emits the nonce for the Google request. The request runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed while the picker is
            // open.
            subscribeTo(uniqueTagEvent) {
                lifecycleScope.launch { requestGoogleCredential(this@RegisterActivity, it) }
            }
        }

        // Fired only after every input and output is subscribed, so RegisterStateConsumer receives
        // it.
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.register)

    /**
     * Turns a ValidateModel into the field's error text through ValidationUtils.toValidateLabel.
     */
    private fun label(model: com.evneren.master4d.util.ValidateModel) = ValidationUtils.run { toValidateLabel(model) }.label
}

/*
 * Builds the login screen and connects its views to LoginViewModel through indexed consumer
 * objects. Inputs and throttled clicks flow into the view model, and its output signals flow back
 * into navigation, field errors and social-login layout updates. Facebook and Google sign-in
 * results both arrive through socialRegisterSubject or socialLoginFailedSignal, which the view
 * model subscribes to. onViewCreated must set up every subscription before emitting errorSubject
 * at its end.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.auth.LoginViewModel
import app.auth.SwitchConsumer
import app.auth.textChanges
import app.dispatch.ActionDispatcher
import app.databinding.FragmentLoginBinding
import app.events.ActionRouter
import app.events.CallbackDispatcher
import app.events.CallbackRouter
import app.events.ConfigAndDialogHandler
import app.events.ConsumerDispatcher
import app.events.RegisterGenericConsumer
import app.events.ResultDispatcher
import app.events.SuccessDispatcher
import app.util.ValidationUtils
import app.ui.ActionHandler
import app.ui.ObserverHandler
import app.ui.UiUpdateConsumer
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.ui3.EventConsumer as UiEventConsumer
import app.events.EventConsumer as EventsEventConsumer
import app.callbacks.ActionDispatcher as LoginScreenActionDispatcher

class LoginFragment :
    BaseBindingFragment() {

    /**
     * The view model is obtained through Koin's viewModel delegate.
     */
    private val viewModel by viewModel<LoginViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): androidx.viewbinding.ViewBinding = FragmentLoginBinding.inflate(inflater, container, false)

    /**
     * This Facebook CallbackManager is what the SDK login button registers its callback with.
     */
    val disposables = com.facebook.CallbackManager.Factory.create()

    /**
     * socialRegisterSubject and socialLoginFailedSignal are written by FacebookLoginCallback and
     * requestGoogleCredential and read by the view model.
     */
    val socialRegisterSubject = LiveDataFactory.create<SocialRegisterModel>()
    val socialLoginFailedSignal = LiveDataFactory.create<Unit>()
    val googleSignInSignal: BehaviorSubject<Unit> = LiveDataFactory.create()

    /**
     * The whole social row hides only when all three cards are hidden. For example, with only the
     * Google card visible, the row still shows.
     */
    fun updateSocialLayoutVisibility() = (binding!! as FragmentLoginBinding).socialLoginLayout.run {
        val whatsappVisible = whatsappCardView.isVisible
        val googleVisible = googleCardView.isVisible
        val facebookVisible = facebookCardView.isVisible
        val shouldDisplay = whatsappVisible || googleVisible || facebookVisible
        ViewUtils.showOrHide(root, shouldDisplay, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as FragmentLoginBinding).run {
            // region Social login additional setup
            socialLoginLayout.facebookLoginButton.apply { setFragment(this@LoginFragment) }
            // Clicks on the Facebook card below are forwarded to this SDK button, so both start
            // the same flow.
            socialLoginLayout.facebookLoginButton.registerCallback(disposables, FacebookLoginCallback(this@LoginFragment))
            socialLoginLayout.facebookCardView.setOnClickListener { socialLoginLayout.facebookLoginButton.performClick() }
            // endregion
            bindViewModel(viewModel)
            // The fragment's disposeBag is handed to the view model through uiState.
            viewModel.uiState.onNext(disposeBag)
            viewModel.subscribeLight(errorSubject, LoginScreenActionDispatcher(viewModel, 20))
            viewModel.subscribeLight(
                mobileEditText.textChanges(),
                ResultDispatcher(viewModel, 5)
            )
            viewModel.subscribeLight(
                passwordEditText.textChanges(),
                CallbackDispatcher(viewModel, 5)
            )
            // throttleClick with 500 ms drops rapid repeat taps. Login taps go to EventConsumer
            // index 2, which validates the fields before logging in.
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(loginButton, 500L),
                EventConsumer(viewModel, 2)
            )
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(forgetPasswordTextView, 500L),
                SwitchConsumer(viewModel, 0)
            )
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(socialLoginLayout.whatsappCardView, 500L),
                CallbackRouter(viewModel, 9)
            )
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(socialLoginLayout.googleCardView, 500L),
                EventsEventConsumer(viewModel, 5)
            )
            viewModel.subscribeLight(googleSignInSignal, RegisterGenericConsumer(viewModel, 2))
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(registerTextView, 500L),
                CallbackRouter(this@LoginFragment, 5)
            )
            viewModel.subscribeLight(
                socialRegisterSubject,
                UiEventConsumer(viewModel, 2)
            )
            viewModel.subscribeLight(
                socialLoginFailedSignal,
                SuccessDispatcher(viewModel, 2)
            )
        }

        // A login signal runs EventConsumer index 0, which opens MainActivity and finishes this
        // activity.
        viewModel.loginSignal.subscribeWithErrorLog(EventConsumer(this, 0))
        viewModel.registerSignal.subscribeWithErrorLog(CallbackRouter(this, 5))
        viewModel.forgotSignal.subscribeWithErrorLog(ActionDispatcher(this, 27))
        // The emitted string is opened as a URI through ACTION_VIEW.
        viewModel.whatsAppSignal.subscribeWithErrorLog { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
        viewModel.message.subscribeWithErrorLog(ActionRouter(this, 3))

        // The binding is read once and captured by the lambdas below.
        val fieldsBinding = binding!! as FragmentLoginBinding
        viewModel.mobileInputState.subscribeWithErrorLog(EventsEventConsumer(fieldsBinding, 2))
        viewModel.passwordInputState.subscribeWithErrorLog(ConfigAndDialogHandler(fieldsBinding, 3))
        // Error values are turned into a localized label with the fragment's context and set on
        // the matching field.
        viewModel.emailError.subscribeWithErrorLog { fieldsBinding.mobileEditText.error = ValidationUtils.run { requireContext().toValidateLabel(it) }.label }
        viewModel.passwordError.subscribeWithErrorLog { fieldsBinding.passwordEditText.error = ValidationUtils.run { requireContext().toValidateLabel(it) }.label }
        viewModel.socialLoginState.subscribeWithErrorLog(ObserverHandler(6, fieldsBinding, this))
        viewModel.socialLinkState.subscribeWithErrorLog(UiUpdateConsumer(5, this, fieldsBinding))
        // This is emitted only after every subscription exists, so the errorSubject subscriber set
        // up earlier receives it.
        errorSubject.onNext(Unit)
    }

    /**
     * Asks Credential Manager for a Google ID token bound to the nonce. Success emits a
     * registration model; each failure path shows a toast and signals failure.
     */
    suspend fun requestGoogleCredential(nonce: String) {
        val request = androidx.credentials.GetCredentialRequest(
            listOf(com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").setNonce(nonce).build()),
        )

        try {
            val result = androidx.credentials.CredentialManager.create(requireContext()).getCredential(
                requireContext(),
                request,
            )

            // Credentials of any other type fall through silently, with neither a model nor the
            // failure signal emitted.
            if (result.credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential = com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
                        .createFrom(result.credential.data)
                    val displayName = googleIdTokenCredential.displayName
                    val id = googleIdTokenCredential.id
                    // Both the id and the display name must be present. The id goes in the second
                    // model slot, unlike the Facebook path.
                    if (id.isNotEmpty() && !displayName.isNullOrEmpty()) {
                        socialRegisterSubject.onNext(
                            SocialRegisterModel(
                                "",
                                id,
                                displayName,
                                "google",
                            ),
                        )
                    } else {
                        showToast(getString(R.string.unexpected_error))
                        socialLoginFailedSignal.onNext(Unit)
                    }
                } catch (e: com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException) {
                    showToast(getString(R.string.token_issue_please_try_again))
                    socialLoginFailedSignal.onNext(Unit)
                }
            }
        } catch (e: androidx.credentials.exceptions.NoCredentialException) {
            showToast(getString(R.string.please_add_google_account_to_proceed))
            socialLoginFailedSignal.onNext(Unit)
            // Settings is opened at the add-account screen filtered to the "com.google" type, so
            // the user can add an account and retry.
            val accountIntent = Intent(android.provider.Settings.ACTION_ADD_ACCOUNT).apply {
                putExtra(android.provider.Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            }
            startActivity(accountIntent)
        } catch (e: androidx.credentials.exceptions.GetCredentialException) {
            showToast(getString(R.string.credential_issue_please_try_again))
            socialLoginFailedSignal.onNext(Unit)
        }
    }
}

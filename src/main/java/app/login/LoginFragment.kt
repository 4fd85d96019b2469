package app.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.auth.LoginViewModel
import app.auth.SwitchConsumer
import app.callback.ActionDispatcher
import app.callback.CommissionPlanInput
import app.databinding.FragmentLoginBinding
import app.dispatch.ClickDispatcher
import app.events.ActionRouter
import app.events.CallbackDispatcher
import app.events.CallbackRouter
import app.events.ConfigAndDialogHandler
import app.events.ConsumerDispatcher
import app.events.RegisterGenericConsumer
import app.events.ResultDispatcher
import app.events.SuccessDispatcher
import app.fields.FieldErrorBinder
import app.navigation.NavigationConsumer
import app.navigation.ResultConsumer
import app.ui.ActionHandler
import app.ui.ObserverHandler
import app.ui.UiUpdateConsumer
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2
import app.ui3.EventConsumer as UiEventConsumer
import app.events.EventConsumer as EventsEventConsumer

class LoginFragment :
    BaseBindingFragment() {

    private val viewModel by viewModel<LoginViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): androidx.viewbinding.ViewBinding = FragmentLoginBinding.inflate(inflater, container, false)

    val disposables = k8.d_2()

    val socialRegisterSubject = LiveDataFactory.create<SocialRegisterModel>()
    val socialLoginFailedSignal = LiveDataFactory.create<Unit>()
    val googleSignInSignal: a_2<Unit> = LiveDataFactory.create()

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
            socialLoginLayout.facebookLoginButton.apply { fragment = this@LoginFragment }
            socialLoginLayout.facebookCardView.setOnClickListener { socialLoginLayout.facebookLoginButton.performClick() }
            // endregion
            bindViewModel(viewModel)
            val filterNavigator = CommissionPlanInput(
                this@LoginFragment,
                this,
            )
            viewModel.uiState.onNext(disposeBag)
            viewModel.subscribeLight(errorSubject, ClickDispatcher(viewModel, 20))
            viewModel.subscribeLight(
                mobileEditText.selectionChanges(),
                CallbackDispatcher(viewModel, 5)
            )
            viewModel.subscribeLight(
                passwordEditText.selectionChanges(),
                CallbackRouter(viewModel, 5)
            )
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(loginButton, 500L),
                EventConsumer(viewModel, 2)
            )
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(forgetPasswordTextView, 500L),
                SwitchConsumer(viewModel, filterNavigator)
            )
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(socialLoginLayout.whatsappCardView, 500L),
                ConsumerDispatcher(viewModel, 9)
            )
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(socialLoginLayout.googleCardView, 500L),
                ResultDispatcher(viewModel, 5)
            )
            viewModel.subscribeLight(googleSignInSignal, RegisterGenericConsumer(viewModel, 2))
            viewModel.subscribeLight(
                LiveDataFactory.throttleClick(registerTextView, 500L),
                ResultConsumer(viewModel, 28)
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

        subscribeWithErrorLog(viewModel.loginSignal, EventConsumer(this, 0))
        subscribeWithErrorLog(viewModel.registerSignal, NavigationConsumer(this, 27))
        subscribeWithErrorLog(viewModel.forgotSignal, ConsumerDispatcher(this, 5))
        subscribeWithErrorLog(viewModel.whatsAppSignal, ActionDispatcher(this, 28))
        subscribeWithErrorLog(viewModel.message, ActionRouter(this, 3))

        val fieldsBinding = binding!! as FragmentLoginBinding
        subscribeWithErrorLog(viewModel.mobileInputState, EventsEventConsumer(fieldsBinding, 2))
        subscribeWithErrorLog(viewModel.passwordInputState, ConfigAndDialogHandler(fieldsBinding, 3))
        subscribeWithErrorLog(viewModel.emailError, FieldErrorBinder(4, fieldsBinding, this))
        subscribeWithErrorLog(viewModel.passwordError, ActionHandler(5, fieldsBinding, this))
        subscribeWithErrorLog(viewModel.socialLoginState, ObserverHandler(6, fieldsBinding, this))
        subscribeWithErrorLog(viewModel.socialLinkState, UiUpdateConsumer(5, this, fieldsBinding))
        errorSubject.onNext(Unit)
    }

    suspend fun requestGoogleCredential(nonce: String) {
        val request = t0.e0_2(
            listOf(r9.a_2(nonce)),
        )

        try {
            val result = t0.k_2().a(
                requireContext(),
                request,
            )

            if (result.a.a == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential = r9.c_2.a_2
                        .a(result.a.b)
                    val displayName = googleIdTokenCredential.d
                    val id = googleIdTokenCredential.c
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
                } catch (e: r9.d_2) {
                    showToast(getString(R.string.token_issue_please_try_again))
                    socialLoginFailedSignal.onNext(Unit)
                }
            }
        } catch (e: u0.m_2) {
            showToast(getString(R.string.please_add_google_account_to_proceed))
            socialLoginFailedSignal.onNext(Unit)
            val accountIntent = Intent(android.provider.Settings.ACTION_ADD_ACCOUNT).apply {
                putExtra(android.provider.Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            }
            startActivity(accountIntent)
        } catch (e: u0.h_2) {
            showToast(getString(R.string.credential_issue_please_try_again))
            socialLoginFailedSignal.onNext(Unit)
        }
    }
}

/*
 * Drives register form submission for RegisterViewModel. With kind 0 it maps the email, full name,
 * password, confirm password and phone streams through their checkers and subscribes a consumer to
 * each result. It then reads the five error holders. If allValid accepts them, it registers at
 * once when an FCM token is stored, and otherwise first fetches a token from Firebase Messaging.
 * Any other kind only sets the load status to SUCCESS.
 */
package app.auth

import app.callback.DispatchCallback
import app.events.CallbackRouter
import io.reactivex.rxjava3.functions.Consumer
import app.ui3.DisplayState
import app.util.allValid
import com.google.firebase.messaging.FirebaseMessaging

class InitConsumer(val viewModel: RegisterViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when(kind) {
            0 -> {

                val emailCheck = viewModel.email.map(NonEmptyInputPredicate)
                viewModel.subscribeFlowable(emailCheck, RegisterFieldConsumer(viewModel, 0))
                val fullNameCheck = viewModel.fullName.map(NonEmptyStringPredicate2)
                viewModel.subscribeFlowable(fullNameCheck, RegisterStateConsumer(viewModel, 0))
                val passwordCheck = viewModel.password.map(NonEmptyTextPredicate2)
                viewModel.subscribeFlowable(passwordCheck, PasswordConsumer(viewModel, 0))
                val confirmPasswordCheck = viewModel.confirmPassword.map(NonEmptyValuePredicate)
                viewModel.subscribeFlowable(confirmPasswordCheck, ConfirmPasswordConsumer(viewModel, 0))
                val phoneCheck = viewModel.phoneNumber.map(PhoneValidationFactory(viewModel))
                // The phone check comes from a factory bound to the view model, and its result
                // goes to CallbackRouter code 10 rather than to a field consumer.
                viewModel.subscribeFlowable(phoneCheck, CallbackRouter(viewModel, 10))
                val model = listOf(
                    viewModel.phoneError,
                    viewModel.fullNameError,
                    viewModel.passwordError,
                    viewModel.confirmPasswordError,
                    viewModel.countryCodeError
                )

                if (allValid(model)) {
                    // Registration needs the FCM token. Without one, the view shows loading and
                    // DispatchCallback code 4 continues once the token task completes; it gets
                    // null here, where the social path passes its model.
                    if (!viewModel.sessionManager.fcmToken.isNullOrEmpty()) {
                        viewModel.requestRegister()
                    } else {
                        viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            DispatchCallback(4, viewModel, null)
                        )
                    }
                }
            }
            else -> {
                viewModel.loadStatus.onNext(DisplayState.SUCCESS)
            }
        }
    }
}

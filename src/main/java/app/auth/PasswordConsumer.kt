/*
 * Register-screen RxJava consumer: mode 0 turns a Boolean validity flag into a passwordError
 * update, and any other mode copies typed text into email.
 */
package app.auth

import app.util.FormatUtils
import com.evneren.master4d.R

class PasswordConsumer(
    val viewModel: RegisterViewModel,
    val mode: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val isValid = t as Boolean
                val password = viewModel.password.value
                // The length message appears only when the flag is true and isSixLength rejects
                // the password; otherwise the required message carries the flag as given.
                if (isValid && password != null && !FormatUtils.isSixLength(password)) {
                    ValidateHelper.validate(R.string.password_invalid_error_message, false, null, 2, viewModel.passwordError)
                } else {
                    ValidateHelper.validate(R.string.password_is_required, isValid, null, 2, viewModel.passwordError)
                }
            }
            else -> {
                viewModel.email.onNext((t as CharSequence).toString())
            }
        }
    }
}

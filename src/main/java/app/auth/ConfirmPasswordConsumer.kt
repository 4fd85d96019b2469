/*
 * Register-screen RxJava consumer: mode 0 turns a Boolean validity flag into a
 * confirmPasswordError update, and any other mode copies typed text into fullName.
 */
package app.auth

import app.util.FormatUtils
import com.evneren.master4d.R

class ConfirmPasswordConsumer(
    val viewModel: RegisterViewModel,
    val mode: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                // A value that is not a Boolean throws ClassCastException here.
                val isValid = t as Boolean
                val confirmPassword = viewModel.confirmPassword.value
                // The branches are checked in order. For example, a true flag with "abc123"
                // against password "abc124", where isSixLength passes, reaches the mismatch branch
                // with false.
                if (isValid && confirmPassword != null && !FormatUtils.isSixLength(confirmPassword)) {
                    ValidateHelper.validate(R.string.password_invalid_error_message, false, null, 2, viewModel.confirmPasswordError)
                } else if (!isValid || viewModel.confirmPassword.value == viewModel.password.value) {
                    ValidateHelper.validate(R.string.confirm_password_is_required, isValid, null, 2, viewModel.confirmPasswordError)
                } else {
                    ValidateHelper.validate(R.string.password_is_not_matched, false, null, 2, viewModel.confirmPasswordError)
                }
            }
            else -> {
                viewModel.fullName.onNext((t as CharSequence).toString())
            }
        }
    }
}

package app.dispatch

import app.callbacks.ChangePasswordViewModel
import app.util.FormatUtils
import app.util.ValidationUtils
import com.evneren.master4d.R
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer

// The field checks DispatchConsumer kind 2 runs before a password change: each receives whether
// the field passed its filter and sets that field's error state.

private fun Observer<ValidateModel>.check(messageRes: Int, valid: Boolean) =
    onNext(ValidationUtils.createValidateModel(valid, null, messageRes, 2))

/** Kind 2: the current password of the change-password form is required. */
class ViewModelConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val viewModel = target as ChangePasswordViewModel
        viewModel.currentPasswordError.check(R.string.password_is_required, value as Boolean)
    }
}

/** The new password's checks, which ActionCallback holds under the same kind. */
class InputStateConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) = ActionCallback(target, kind).accept(value)
}

/**
 * Kind 3: the confirmation must be six characters long once given, is required, and must match
 * the new password, checked in that order.
 */
class FieldStateConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val viewModel = target as ChangePasswordViewModel
        val valid = value as Boolean
        val confirm = viewModel.confirmPasswordInput.value
        val error = viewModel.confirmPasswordError
        when {
            valid && confirm != null && !FormatUtils.isSixLength(confirm) ->
                error.check(R.string.password_invalid_error_message, false)
            !valid || confirm == viewModel.newPasswordInput.value ->
                error.check(R.string.confirm_password_is_required, valid)
            else -> error.check(R.string.password_is_not_matched, false)
        }
    }
}

package app.account

import app.callbacks.EditProfileViewModel
import app.util.ValidationUtils
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Error handler of the profile update, selected by [kind]. The general error goes through
 * handleError; the first server message of each field goes to that field's validation.
 */
class ErrorHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as EditProfileViewModel
                val error = p1 as ErrorInfo
                if (viewModel.handleError(error, true)) {
                    showFirst(viewModel.nameValidation, error.error?.name)
                    showFirst(viewModel.phoneValidation, error.error?.mobile)
                }
            }
        }
    }
}

internal fun showFirst(validation: BehaviorSubject<ValidateModel>, errors: List<String>?) {
    if (!errors.isNullOrEmpty()) validation.onNext(ValidationUtils.createValidateModel(false, errors.first(), null, 4))
}

package app.callback

import app.account.ValidationHelper
import app.callbacks.EditProfileViewModel
import app.referral2.AddCommPlanViewModel
import com.evneren.master4d.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * The check results of the edit-profile and commission-plan forms: each writes its field's
 * result, with the "is required" message, into the field's validation holder.
 */
class ValueCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> { // 3: the name
                val viewModel = target as EditProfileViewModel
                ValidationHelper.validate(R.string.name_is_required, value as Boolean, null, 2, viewModel.nameValidation)
            }
        }
    }
}

class InputCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> { // 2: the email
                val viewModel = target as EditProfileViewModel
                ValidationHelper.validate(R.string.email_is_required, value as Boolean, null, 2, viewModel.emailValidation)
            }
        }
    }
}

class ChangeCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> { // 3: the mobile number
                val viewModel = target as EditProfileViewModel
                ValidationHelper.validate(R.string.phone_number_is_required, value as Boolean, null, 2, viewModel.phoneValidation)
            }
        }
    }
}

class UpdateCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> { // 2: the referral code is optional, so only a failed check would show
                val viewModel = target as EditProfileViewModel
                ValidationHelper.validate(null, value as Boolean, null, 2, viewModel.referralValidation)
            }
        }
    }
}

class ResultCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> { // 21: the plan name
                val viewModel = target as AddCommPlanViewModel
                ValidationHelper.validate(R.string.plan_name_is_required, value as Boolean, null, 2, viewModel.planNameValidation)
            }
        }
    }
}

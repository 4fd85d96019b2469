package app.callback

import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.databinding.FilterFormBinding
import app.databinding.FormSpinnerBinding
import app.databinding.SpinnerButtonBinding
import app.ui2.AddBankDialogFragment
import app.util.ValidationUtils

/**
 * kind picks the binding and host together, and a mismatch throws ClassCastException. Kinds 0 and
 * 1 are explicit, and any other value takes the RegisterActivity branch.
 */
class ValidationMessageSink(
    val binding: LayoutBinding,
    val host: Any,
    val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                binding as FilterFormBinding
                host as EditProfileActivity
                t as ValidateModel
                binding.statusSpinnerEditText.setError(ValidationUtils.toValidateLabel(host, t))
            }
            1 -> {
                binding as SpinnerButtonBinding
                host as AddBankDialogFragment
                t as ValidateModel
                // The fragment's context is used for the label, so this must run while the
                // fragment is attached.
                binding.spinnerTwo.setError(ValidationUtils.toValidateLabel(host.requireContext(), t))
            }
            else -> {
                binding as FormSpinnerBinding
                host as RegisterActivity
                t as ValidateModel
                binding.spinnerFive.setError(ValidationUtils.toValidateLabel(host.activityContext, t))
            }
        }
    }
}

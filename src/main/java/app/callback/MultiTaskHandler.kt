package app.callback

import com.evneren.master4d.R
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer
import app.databinding.ButtonPairBinding
import app.databinding.FilterFormBinding
import app.databinding.FormSpinnerBinding
import app.databinding.ProfileBinding
import app.bet.listener.footerTextView
import app.databinding.SpinnerButtonBinding
import app.ui2.AddBankDialogFragment
import app.memberreport.RenameUsernameFragment
import app.util.FormatUtils
import app.util.ValidationUtils

/**
 * One instance serves three callback interfaces. Only accept reads kind, while produce and then
 * reuse target and argument under different types.
 */
class MultiTaskHandler(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Kinds 1, 4 and any value not listed take the ProfileBinding branch.
        when (kind) {
            0 -> {
                target as FilterFormBinding
                argument as EditProfileActivity
                t as ValidateModel
                target.toSpinnerEditText.setError(ValidationUtils.toValidateLabel(argument, t))
            }
            2 -> {
                target as ButtonPairBinding
                argument as RenameUsernameFragment
                t as ValidateModel
                target.amountSpinner.setError(ValidationUtils.toValidateLabel(argument.requireContext(), t))
            }
            3 -> {
                target as SpinnerButtonBinding
                argument as AddBankDialogFragment
                t as ValidateModel
                target.spinnerOne.setError(ValidationUtils.toValidateLabel(argument.requireContext(), t))
            }
            5 -> {
                target as FormSpinnerBinding
                argument as RegisterActivity
                t as String
                target.spinnerFour.apply {
                    // An empty t shows the verify label and enables the button. A non-empty t,
                    // such as "x", is shown as the label and the button is disabled.
                    extraButtonLabel = t.takeIf { it.isNotEmpty() } ?: argument.getString(R.string.verify)
                    setExtraButtonEnable(t.isEmpty())
                }
            }
            else -> {
                target as ProfileBinding
                argument as BetOneActivity
                t as String
                target.footerTextView.apply {
                    // The primary color is used when t has text and the hint color when it is
                    // empty.
                    setTextColor(argument.networkMonitor.getColorByCondition(R.color.color_text_primary, t.isNotEmpty(), R.color.color_text_hint))
                    text = FormatUtils.orDefault(t, "0")
                }
            }
        }
    }

}

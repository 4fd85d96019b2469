/*
 * Performs one of four view updates chosen by the kind number given at construction, so a single
 * Consumer type serves several screens. Each branch casts _binding, _fragment and the incoming
 * value to the types its screen uses. A kind paired with other types fails with
 * ClassCastException.
 */
package app.memberreport

import app.databinding.ProfileBinding
import app.databinding.SearchListBinding
import app.databinding.SpinnerButtonBinding
import app.databinding.SpinnerFormBinding4
import app.bet.listener.summaryTextView
import app.ui2.AddBankDialogFragment
import app.ui2.PaymentGatewayFragment
import app.util.FormatUtils
import app.util.ValidationUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.functions.Consumer

/* Shared handler: [_kindOfFragment] selects which screen's update [accept] performs */
class UiUpdateConsumer(
    val _kindOfFragment: Int,
    val _binding: Any?,
    val _fragment: Any?,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (_kindOfFragment) {
            // Member report reset: both date text views are cleared and "" is pushed into both
            // date subjects, so the ViewModel drops the range too.
            0 -> {
                val binding = (_binding as SearchListBinding)
                val fragment = (_fragment as MemberReportFragment)
                value as Unit
                binding.dateRangePickerLayout.fromDateTextView.text = ""
                fragment.searchSubject.onNext("")
                binding.dateRangePickerLayout.toDateTextView.text = ""
                fragment.dateSubject.onNext("")
            }
            1 -> {
                val binding = (_binding as SpinnerButtonBinding)
                val fragment = (_fragment as AddBankDialogFragment)
                // ValidationUtils turns the validation model into a message using the fragment's
                // context, and spinnerThree shows it.
                val model = value as ValidateModel
                val dropDown = binding.spinnerThree
                val context = fragment.requireContext()
                dropDown.showValidation(ValidationUtils.getErrorMessage(context, model))
            }
            2 -> {
                val binding = (_binding as SpinnerFormBinding4)
                val fragment = (_fragment as PaymentGatewayFragment)
                val formText = value as String
                val secondInput = binding.secondInput
                val label = fragment.getString(R.string.wallet)
                // The field shows the incoming text, a space and the wallet string; for example,
                // "100" becomes "100 " followed by that string.
                secondInput.setEditTextText("$formText $label")
            }
            else -> {
                val binding = (_binding as ProfileBinding)
                val fragment = (_fragment as BetOneActivity)
                val summary = value as String
                binding.summaryTextView.apply {
                    // True when the summary has at least one character; it is passed along with
                    // the primary and hint colour ids to choose the text colour.
                    val hasValids = summary.length > 0

                    setTextColor(
                        fragment.getColorResolver().getColor(
                            R.color.color_text_primary,
                            hasValids,
                            R.color.color_text_hint,
                        )
                    )
                    // The summary is passed with "0" as the fallback for an empty string.
                    text = FormatUtils.defaultIfEmpty(summary, "0")
                }
            }
        }
    }
}

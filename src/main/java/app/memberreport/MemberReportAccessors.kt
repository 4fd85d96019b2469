package app.memberreport

import android.content.Context
import android.widget.TextView
import app.databinding.DateRangeBinding
import app.databinding.ResetBinding
import app.databinding.SpinnerButtonBinding
import app.helpers.ResourceResolver
import app.ui3.BaseActivity
import app.util.FormatUtils
import app.util.ValidationUtils
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.util.ValidateLabel
import com.evneren.master4d.util.ValidateModel

// The summary report's date range, under the names its date callbacks (ConsumerAdapter,
// ProviderConsumer) use: the from-date error and label, then the to-date error and label.
val ResetBinding.dateBinding: DateRangeBinding get() = dateRangePickerLayout
val DateRangeBinding.progressView: TextView get() = fromDateErrorTextView
val DateRangeBinding.primaryText: TextView get() = fromDateTextView
val DateRangeBinding.confirmButton: TextView get() = toDateErrorTextView
val DateRangeBinding.tertiaryText: TextView get() = toDateTextView

// The add-bank dialog's third field (layout order: bank, holder name, account number).
val SpinnerButtonBinding.spinnerThree: CustomSpinnerEditText get() = bankAccountEditText

/** Shows the label as the field's error, or clears it. */
fun CustomSpinnerEditText.showValidation(label: ValidateLabel) = setValidateLabel(label)

/** The label (text, colour, whether to show) for a validation result. */
fun ValidationUtils.getErrorMessage(context: Context, model: ValidateModel): ValidateLabel =
    toValidateLabel(context, model)

/** The screen's colour and drawable resolver. */
fun BaseActivity.getColorResolver(): ResourceResolver = networkMonitor

/** color when condition holds, otherwise fallbackColor. */
fun ResourceResolver.getColor(color: Int, condition: Boolean, fallbackColor: Int): Int =
    getColorByCondition(color, condition, fallbackColor)

/** defaultValue for null or empty text. */
fun FormatUtils.defaultIfEmpty(str: String?, defaultValue: String): String = orDefault(str, defaultValue)

package app.callback

import app.databinding.ResetBinding
import app.memberreport.SummaryReportFragment
import app.referral2.SummaryReportViewModel
import app.util.DatePickerListener
import app.util.ViewUtils
import io.reactivex.rxjava3.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The summary report's reset button (ActionConsumer2 case 24 clears the range and reloads). */
typealias ClickCallback = ActionConsumer2

/**
 * The summary report's date inputs: kind 22 takes the from-date label's text as the range start;
 * kind 25 (the from-date card) asks the screen for the from-date picker.
 */
class TextChangeCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val viewModel = target as SummaryReportViewModel
        when (kind) {
            25 -> viewModel.successMessage.onNext(viewModel.startDate.value.orEmpty())
            else -> viewModel.startDate.onNext(value.toString())
        }
    }
}

/** Kind 14: the range was reset, so both date labels are cleared. */
class BindingUpdater(private val binding: ResetBinding, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        binding.dateRangePickerLayout.fromDateTextView.text = ""
        binding.dateRangePickerLayout.toDateTextView.text = ""
    }
}

/**
 * Opens the date picker on the date given; the picked day goes into the from-date label (kind 1)
 * or the to-date label (kind 3), whose text changes feed the view model.
 */
class ResultDispatcher(private val kind: Int, private val fragment: SummaryReportFragment, private val binding: ResetBinding) :
    Consumer<Any> {
    override fun accept(value: Any) {
        val label = if (kind == 1) binding.dateRangePickerLayout.fromDateTextView else binding.dateRangePickerLayout.toDateTextView
        ViewUtils.createDatePickerDialog(fragment.requireContext(), value.toString(), object : DatePickerListener {
            override fun onDateChanged(date: Long) {
                label.text = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(date))
            }
        }, true)
    }
}

package app.callback

import app.referral2.MemberReportViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Taps selected by [kind]. Kind 20: the member report's from-date card opens the from-date picker
 * on the from date already chosen (empty for today).
 */
class FromDateConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            else -> {
                val viewModel = target as MemberReportViewModel
                viewModel.openFromPickerEvent.onNext(viewModel.fromDate.value.orEmpty())
            }
        }
    }
}

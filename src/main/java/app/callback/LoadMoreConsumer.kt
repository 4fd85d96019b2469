package app.callback

import app.referral2.MemberReportViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Paging signals selected by [kind]. Kind 22: the member report list reached its end, so the
 * next page is loaded and added to the list.
 */
class LoadMoreConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            else -> {
                val viewModel = target as MemberReportViewModel
                viewModel.firstLoad.onNext(false)
                viewModel.isLoadingMore.onNext(true)
                viewModel.loadMemberReport()
            }
        }
    }
}

package app.referral2

import com.evneren.master4d.server.response.SummaryData

// The names ResponseDispatcher case 3 gives the summary report's members.

/** Sets the empty or success state for the summary rows; true when there are rows to show. */
fun <T> SummaryReportViewModel.validateList(list: ArrayList<T>?) = updateEmptyState(list)

/** Takes the server's summary rows into summaries, without the null entries. */
class SummaryListInput(private val viewModel: SummaryReportViewModel) {
    fun onNext(rows: ArrayList<SummaryData?>) = viewModel.summaries.onNext(ArrayList(rows.filterNotNull()))
}

val SummaryReportViewModel.summaryList get() = SummaryListInput(this)

package app.report

import app.affiliate.TextRowAdapter
import com.evneren.master4d.server.response.SummaryData

/** The summary report's rows, one per summary line: its label and value. */
class SummaryReportAdapter : TextRowAdapter<Any?>() {

    override fun label(item: Any?): String =
        (item as SummaryData?).let { listOfNotNull(it?.label, it?.value?.toString()).joinToString(": ") }
}

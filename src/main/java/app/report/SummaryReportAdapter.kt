package app.report

import app.affiliate.TextRowAdapter

/** The summary report's rows, one per summary line. */
class SummaryReportAdapter : TextRowAdapter<Any?>() {

    override fun label(item: Any?): String = item?.toString().orEmpty()
}

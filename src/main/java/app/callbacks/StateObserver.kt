package app.callbacks

/** The summary list's consumer (case 8 fills SummaryReportFragment's adapter). */
typealias StateObserver = ActionDispatcher

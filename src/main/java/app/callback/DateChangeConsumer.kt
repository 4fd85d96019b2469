package app.callback

/** The member report's to-date text goes through the dispatch CallbackDispatcher (case 19: toDate). */
typealias DateChangeConsumer = app.dispatch.CallbackDispatcher

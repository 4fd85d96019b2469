package app.callbacks

/** The member report's from-date text and member list go through DispatchConsumer (cases 20 and 10). */
typealias ValueConsumer = app.dispatch.DispatchConsumer

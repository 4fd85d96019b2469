package app.callbacks

/** The member report's app events and to-date label go through ClickDispatcher (cases 19 and 10). */
typealias StateConsumer = app.dispatch.ClickDispatcher

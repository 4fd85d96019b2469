package app.callbacks

/** The member report's search tap and from-date label go through ActionDispatcher2 (cases 19 and 8). */
typealias TapConsumer = app.dispatch.ActionDispatcher2

package app.callbacks

/** The member report's reset button and list output go through the dispatch ActionDispatcher (cases 18 and 9). */
typealias ResetConsumer = app.dispatch.ActionDispatcher

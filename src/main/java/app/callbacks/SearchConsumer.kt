package app.callbacks

/** The member report's search button and loading output go through ActionCallback (cases 24 and 10). */
typealias SearchConsumer = app.dispatch.ActionCallback

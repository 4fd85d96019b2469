package app.callback

/** The member report's pull-to-refresh goes through EventConsumer (case 22: reload without the refresh flag). */
typealias RetryConsumer = app.callback.EventConsumer

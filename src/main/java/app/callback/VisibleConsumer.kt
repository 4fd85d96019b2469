package app.callback

/** The member report's visible-tab signal goes through CallbackDispatcher4 (case 24: reload the report). */
typealias VisibleConsumer = app.callback.CallbackDispatcher4

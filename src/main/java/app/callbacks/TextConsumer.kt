package app.callbacks

/** The member report's search text goes through CallbackDispatcher3 (case 19: description). */
typealias TextConsumer = app.callback.CallbackDispatcher3

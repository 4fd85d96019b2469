package app.callback

/** The member report's success signal goes through UiActionCallback (case 20: reload from the first page). */
typealias SuccessConsumer = app.callback.UiActionCallback

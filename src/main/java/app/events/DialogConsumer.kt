package app.events

/** The member report's calendar event goes through ObserverHandler (case 3). */
typealias DialogConsumer = app.ui.ObserverHandler

package app.dispatch

/** The member report's retry goes through the callbacks ActionDispatcher (case 13: reload from the first page). */
typealias RefreshConsumer = app.callbacks.ActionDispatcher

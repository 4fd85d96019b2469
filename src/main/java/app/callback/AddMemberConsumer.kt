package app.callback

/** The member report's add-member tap goes through DispatchListener (case 19). */
typealias AddMemberConsumer = app.callback.DispatchListener

package app.model

/** The main screen's destinations, under the name the local-event dispatcher uses. */
typealias NavigationState = app.enums.HomeDestination

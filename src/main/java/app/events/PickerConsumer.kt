package app.events

/** The member report's date picker event goes through the ui UiUpdateConsumer (case 3). */
typealias PickerConsumer = app.ui.UiUpdateConsumer

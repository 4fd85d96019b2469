package app.callback

/** The report screens' taps go through CallbackDispatcher2 (member report: case 12 on the screen, case 26 on the view model). */
typealias ClickConsumer = app.callback.CallbackDispatcher2

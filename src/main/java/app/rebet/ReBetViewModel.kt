package app.rebet

/**
 * The dispatchers' name for the order detail screen's view model, which sends the re-buy request
 * (CallbackDispatcher case 28) and receives its result and error.
 */
typealias ReBetViewModel = app.events.OrderDetailViewModel

package app.callbacks

/**
 * The name ActionDispatcher gives the callbacks dispatcher it hands a referral response to
 * (case 2: TurnoverViewModel gets the JsonReferral data).
 */
typealias ResultConsumer = CallbackDispatcher

package app.dispatch

import app.events.OrderDetailViewModel

// More names the dispatchers give members that exist under another name.

/** The re-buy result of the order detail screen, which opens the bet screen again. */
internal val OrderDetailViewModel.reBetData get() = reBetEvent

/** Shows the first server message of a field on its error holder; a null or empty list does nothing. */
fun io.reactivex.rxjava3.subjects.BehaviorSubject<com.evneren.master4d.util.ValidateModel>.postFirstError(errors: ArrayList<String>?) {
    if (errors.isNullOrEmpty()) return
    onNext(app.util.ValidationUtils.createValidateModel(false, errors.first(), null, 4))
}

/** emitEvent with the intent filled by a dispatcher, which is handed the Intent. */
fun app.helpers.IntentEventBus.emitEvent(event: String, fillIntent: (Any?) -> Any?) =
    emitEvent(event) { fillIntent(this) }

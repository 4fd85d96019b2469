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

/** The header card of the main screen, whose title the dispatchers set. */
internal val app.databinding.MainBinding.toolbar get() = toolbarLayout

/** The bank picker of the add-bank form. */
internal val app.databinding.SpinnerButtonBinding.spinnerTwo get() = bankEditText

/** The rate picked on the add-plan screen. */
internal val app.referral2.AddCommPlanViewModel.selectedPosition get() = selectedIndex

/** Shows the split of the picked rate. */
internal fun app.referral2.AddCommPlanViewModel.loadData() = toggleRadioButton(selectedIndex.value ?: 0)

/** The search text of the affiliate group form. */
internal val app.referral2.AffiliateGroupViewModel.inputText get() = searchKeyword

/** The amount typed on the bonus commission form. */
internal val app.referral2.AddCommissionViewModel.inputText get() = amount

/** The register screen's default for a filled-in field (no flags). */
internal val com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity.Companion.DEFAULT_VALUE get() = 0

package app.memberreport

import android.content.Context
import android.widget.EditText
import app.helpers.IntentEventBus
import app.util.LiveDataFactory
import app.util.ValidationUtils
import com.evneren.master4d.server.response.ReferralUser
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable

/** The dialog's plain EditTexts act as pickers: clicks, one per 500 ms. */
fun EditText.getThrottleClick(): Observable<Unit> = LiveDataFactory.throttleClick(this, 500L)

/** Shows the validation message as the field's error, or clears it, as the custom fields do. */
fun EditText.setValidateError(context: Context, model: ValidateModel) {
    val label = with(ValidationUtils) { context.toValidateLabel(model) }
    error = if (label.showError) label.label else null
}

/** Any app event posted on the bus. */
val IntentEventBus.signal: Observable<Pair<String?, android.content.Intent?>> get() = events

val ReferralUser.createdAt: String? get() = createdDate

/** The server sends no login time for a referral user; its last deposit date is the latest activity it has. */
val ReferralUser.lastLoginTime: String? get() = lastDepositDate

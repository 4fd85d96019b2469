/*
 * Routes errors from RxJava streams, date picks and dialog button clicks into the object held as
 * target, casting it to the type each path expects. In accept the value must be a Throwable. Kind
 * 3 swaps a FallbackHolder's current value for its fallback, and any other kind logs the message
 * and pushes an error string to DeviceInfo. The interface overrides at the bottom forward date and
 * dialog events to onDatePicked, onSubmit and onIdle. A target of the wrong type for the path
 * taken fails with ClassCastException.
 */
package app.callback

import android.content.Context
import app.crash.FallbackHolder
import app.helpers.DeviceInfo
import io.reactivex.rxjava3.functions.Consumer
import app.util.DatePickerListener
import app.util.DebugUtils
import app.util.DialogCallback
import app.util.FormatUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity

/**
 * Shared callback that forwards each event to [target]; [kind] selects the handling branch.
 */
class DelegatingCallback(
    val target: Any,
    val kind: Int
) : DatePickerListener, DialogCallback, Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                val exception = value as Throwable
                val taskImpl = target as FallbackHolder
                // The Throwable is only cast here; the holder is reset to its fallback whatever
                // the error was.
                taskImpl.current = taskImpl.fallback
            }

            else -> {
                val throwable = value as Throwable
                DebugUtils.log("Error in beginListenForData: ", null, 6, throwable.message)
                val deviceInfo = target as DeviceInfo
                // Subscribers of errorMessage receive a string resource id, not text, so they must
                // resolve it themselves.
                deviceInfo.errorMessage.onNext(R.string.unexpected_error)
            }
        }
    }

    fun onDatePicked(value: Long) {
        val currentMillis = value
        val activity = target as EditProfileActivity
        val inputText = FormatUtils.formatDate(currentMillis, "yyyy-MM-dd")
        // The date reaches the screen as year-month-day text through nameInput.
        activity.nameInput.onNext(inputText)
    }

    fun onSubmit() {
        val activity = target as WithdrawActivity
        activity.retrySubject2.onNext(Unit)
    }

    fun onIdle() {
    }

    // DatePickerListener and DialogCallback deliver their events under these names.
    override fun onDateChanged(date: Long) = onDatePicked(date)

    override fun onPositiveClick() = onSubmit()

    /**
     * A negative click deliberately does nothing.
     */
    override fun onNegativeClick() = onIdle()
}

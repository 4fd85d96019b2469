/*
 * Adapts one untyped target to two callbacks: accept reports true to an ErrorLogSendCallback for a
 * RootResponse, and showDate hides the confirm button and shows the date as yyyy-MM-dd.
 */
package app.memberreport

import android.content.Context
import android.view.View
import com.evneren.errortracker.RootResponse
import errortracker.upload.ErrorLogSendCallback
import app.util.AcceptCallback
import app.util.FormatUtils
import app.databinding.ResetBinding

class ProviderConsumer(val target: Any?) : AcceptCallback, DatePickedListener {
    override fun accept(it: Any) {
        // Any other value throws ClassCastException here, before the callback runs.
        it as RootResponse
        (target as ErrorLogSendCallback).invoke(true)
    }

    override fun showDate(date: Long) {
        val resetBinding = target as ResetBinding
        resetBinding.dateBinding.confirmButton.visibility = View.GONE
        resetBinding.dateBinding.tertiaryText.text = FormatUtils.formatDate(date, "yyyy-MM-dd")
    }
}

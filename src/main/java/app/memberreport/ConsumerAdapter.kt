/*
 * Adapts one untyped target to two callbacks: accept passes the value to a ResponseHandler, and
 * showDate hides the date binding's progress view and shows the date as yyyy-MM-dd.
 */
package app.memberreport

import android.view.View
import app.ui3.ResponseHandler
import app.util.AcceptCallback
import app.util.FormatUtils
import app.databinding.ResetBinding

class ConsumerAdapter(val target: Any?) : AcceptCallback, DatePickedListener {
    override fun accept(it: Any) {
        (target as ResponseHandler).invoke(it)
    }

    override fun showDate(date: Long) {
        val resetBinding = target as ResetBinding
        resetBinding.dateBinding.progressView.visibility = View.GONE
        resetBinding.dateBinding.primaryText.text = FormatUtils.formatDate(date, "yyyy-MM-dd")
    }
}

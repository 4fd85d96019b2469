package app.callback

import android.util.Log
import com.evneren.master4d.R
import com.evneren.master4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.util.ValidateModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.d_2
import com.google.firebase.remoteconfig.internal.e_2
import app.databinding.BetOneBinding
import app.databinding.FormSpinnerBinding
import app.databinding.ResetBinding
import app.databinding.SpinnerFormBinding3
import app.databinding.SpinnerFormBinding4
import app.memberreport.ConfirmDialogListener
import app.memberreport.SummaryReportFragment
import app.ui2.PaymentGatewayFragment
import app.util.orDefault
import app.util.showConfirmDialog
import app.util.toValidateLabel
import app.util.toggleVisibility
import sc.h_2
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

/**
 * One class serves several callbacks, and kind decides how target, argument and the accepted value
 * are cast. A mismatched combination throws ClassCastException when the callback runs, not when
 * the object is built.
 */
class TaskHandler(val kind: Int, val target: Any?, val argument: Any?) :
    io.reactivex.rxjava3.functions.Consumer<Any?>, Continuation<Any?, Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        // Only 0 to 3 are matched explicitly; every other kind value falls through to the
        // bet-input case.
        when (kind) {
            0 -> {
                val _target = target as SpinnerFormBinding3
                val activity = argument as ChangePasswordActivity
                val model = t as ValidateModel
                _target.spinnerSecond.setValidateLabel(activity.toValidateLabel(model))
            }
            1 -> {
                val fragment = target as SummaryReportFragment
                val _binding = argument as ResetBinding
                val it = t as String
                fragment.requireContext().showConfirmDialog(it, ConfirmDialogListener(_binding), false)
            }
            2 -> {
                val _target = target as SpinnerFormBinding4
                val fragment = argument as PaymentGatewayFragment
                val model = t as ValidateModel
                _target.firstInput.setValidateLabel(fragment.requireContext().toValidateLabel(model))
            }
            3 -> {
                val _target = target as FormSpinnerBinding
                val activity = argument as RegisterActivity
                val show = t as Boolean
                // When show is false, spinnerFive is hidden and the extra button label is blanked.
                // When show is true, both appear together, with the verify text as the label.
                _target.spinnerFive.toggleVisibility(show, false)
                activity.resourceManager()
                val verify = activity.getString(R.string.verify)
                _target.spinnerFour.extraButtonLabel =
                    if (!show) "" else verify
            }
            else -> {
                val _target = target as BetOneBinding
                val activity = argument as BetOneActivity
                val it = t as String
                // The primary colour is used only for non-empty input; an empty string gets the
                // hint colour.
                _target.inputTextView.setTextColor(
                    activity.resourceManager()
                        .selectColor(R.color.color_text_primary, it.length > 0, R.color.color_text_hint)
                )
                _target.inputTextView.text = it.orDefault("0")
            }
        }
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any {
        // The task passed to then is not read; the outcome comes from the connection task captured
        // in argument.
        val _this = target as d_2
        // The connection task captured when the continuation was created
        val connectionTask = argument as Task<*>
        var conn: HttpURLConnection? = null
        var httpStatusCode: Int? = null
        try {
            // A failed connection task is rethrown as IOException so it reaches the same catch and
            // finally path. httpStatusCode then stays null.
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            // This flag is set under the _this lock here and is always cleared under the same lock
            // in finally.
            synchronized(_this) {
                _this.b = true
            }
            conn = connectionTask.result as HttpURLConnection
            val httpStatus = conn.responseCode
            httpStatusCode = httpStatus
            // Only HTTP 200 goes on to use the connection; every other status is handled by the
            // decision in finally.
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                synchronized(_this) {
                    _this.c = 8
                }
                _this.o.e(0, e_2.f)
                _this.j(conn).c()
            }
        } catch (e2: IOException) {
            // IOException is logged and swallowed. Any other exception still runs finally and then
            // propagates.
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...",
                    e2)
        } finally {
            // conn is still null here when the connection task failed.
            d_2.b(conn)
            synchronized(_this) {
                _this.b = false
            }
            // A missing status or one that d_2.d accepts leads to _this.k being called with the
            // current time from _this.n.
            val shouldRetryImmediately = httpStatusCode == null || d_2.onNext(httpStatusCode)
            if (shouldRetryImmediately) {
                _this.k(Date(_this.n.currentTimeMillis()))
            }
            // Example: if d_2.d rejects 404, the error carries 404 and the formatted message
            // ending in "HTTP status code: 404". For 403 the message is replaced by what d_2.f
            // reads from the error stream.
            if (!shouldRetryImmediately && httpStatusCode != HttpURLConnection.HTTP_OK) {
                var errorMessage: String? = java.lang.String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", httpStatusCode)
                if (httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    errorMessage = d_2.f(conn!!.errorStream)
                }
                _this.g(h_2(httpStatusCode!!, errorMessage, 0))
            } else {
                // Reached both for 200 and for every case in which k was called.
                _this.h()
            }
        }
        // The returned task always succeeds with null, so errors reach callers only through
        // _this.g.
        return Tasks.forResult(null)
    }
}

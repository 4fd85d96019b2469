/*
 * Applies values emitted by RxJava streams to form and bet screens. The kind fixed at construction
 * picks the branch and decides how target, argument and the value are cast. The branches cover
 * validation labels on the change password and payment forms, a confirm dialog on the summary
 * report, the verify field on registration, and the bet amount display. Pairing a kind with the
 * wrong target fails at the cast when a value arrives.
 */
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
import app.databinding.ProfileBinding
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
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

/**
 * Only a Consumer. Unlike EventHandler it has no run, so it cannot serve as an Action.
 */
class TaskHandler(val kind: Int, val target: Any?, val argument: Any?) :
    io.reactivex.rxjava3.functions.Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        when (kind) {
            // Labels the second change password field, where EventHandler kind 0 labels the third.
            0 -> {
                val _target = target as SpinnerFormBinding3
                val activity = argument as ChangePasswordActivity
                val model = t as ValidateModel
                _target.spinnerSecond.setValidateLabel(activity.toValidateLabel(model))
            }
            // Same dialog call as EventHandler kind 3, but answered through ConfirmDialogListener.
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
            // true shows spinnerFive and labels spinnerFour's extra button with the verify string.
            // false hides spinnerFive and sets the label to an empty string.
            3 -> {
                val _target = target as FormSpinnerBinding
                val activity = argument as RegisterActivity
                val show = t as Boolean
                _target.spinnerFive.toggleVisibility(show, false)
                activity.resourceManager()
                val verify = activity.getString(R.string.verify)
                _target.spinnerFour.extraButtonLabel =
                    if (!show) "" else verify
            }
            else -> {
                val _target = target as ProfileBinding
                val activity = argument as BetOneActivity
                val it = t as String
                // A non-empty amount is drawn in the primary text colour and an empty one in the
                // hint colour. The shown text uses 0 as its orDefault fallback.
                _target.inputTextView.setTextColor(
                    activity.resourceManager()
                        .selectColor(R.color.color_text_primary, it.length > 0, R.color.color_text_hint)
                )
                _target.inputTextView.text = it.orDefault("0")
            }
        }
    }
}

/** Bet 1's A1 amount field, under the name the bet-input case uses. */
private val ProfileBinding.inputTextView get() = a1AmountTextView

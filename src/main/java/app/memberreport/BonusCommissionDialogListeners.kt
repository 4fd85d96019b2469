package app.memberreport

import android.content.DialogInterface
import app.databinding.SpinnerFormBinding2

/**
 * OK button of the error message dialog that ActionConsumer and ResultConsumer (kind 2) show over
 * the bonus commission page: it closes the dialog and leaves the page as it is.
 */
class ActionConsumer2(val binding: SpinnerFormBinding2, val fragment: BonusCommissionFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** The same OK button as [ActionConsumer2], under the name ResultConsumer uses. */
class ResultConsumer2(val binding: SpinnerFormBinding2, val fragment: BonusCommissionFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/**
 * OK button of the message dialog that TaskHandler (kind 1) shows over the summary report: it
 * closes the dialog.
 */
class ConfirmDialogListener(val binding: app.databinding.ResetBinding) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

package app.dialog

import app.referral.AffiliateSelectionDialog

/**
 * The buttons of the confirm dialog the affiliate group picker opens: confirming sends the
 * dialog's confirmSignal, cancelling only closes the dialog.
 */
class DialogCallback(private val dialog: AffiliateSelectionDialog) : app.util.DialogCallback {
    override fun onPositiveClick() {
        dialog.confirmSignal.onNext(Unit)
    }

    override fun onNegativeClick() {}
}

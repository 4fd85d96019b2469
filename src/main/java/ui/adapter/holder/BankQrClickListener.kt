package ui.adapter.holder

import android.view.View
import app.databinding.ItemBankTransferBinding

/** The QR icon of a bank row: shows or hides the row's QR code. */
class BankQrClickListener(val binding: ItemBankTransferBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        val qrLayout = binding.qrConstraintLayout
        qrLayout.visibility = if (qrLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

package ui.adapter.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Bank

/**
 * The copy icon of a bank row: copies the row's bank account number to the clipboard. The screen's
 * listener is kept for the call site; copying needs only the view's context.
 */
class BankCopyClickListener(val item: Bank?, val listener: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        val accountNumber = item?.bankAccNo ?: return
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(item.name ?: accountNumber, accountNumber))
        Toast.makeText(view.context, R.string.copied, Toast.LENGTH_SHORT).show()
    }
}

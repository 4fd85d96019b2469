package ui.adapter.holder

import android.view.View
import app.ui3.BaseListAdapter

/**
 * The header of a bank row: selects the row in its adapter and rebinds, so BankAdapter expands it,
 * or collapses it when it was already open. The screen behind the listener is told which bank was picked.
 */
class BankExpandClickListener(val listener: Any?, val holder: BankViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = holder.bindingAdapter as? BaseListAdapter<*> ?: return
        val position = holder.bindingAdapterPosition
        adapter.updateSelectedId(position)
        // The bank transfer screen takes the tapped row as the bank to deposit to.
        ((listener as? app.tasks.CallbackAdapter)?.result as? app.ui2.BankTransferFragment)?.selectedIndexSubject?.onNext(position)
    }
}

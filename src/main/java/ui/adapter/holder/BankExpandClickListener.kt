package ui.adapter.holder

import android.view.View
import app.ui3.BaseListAdapter

/**
 * The header of a bank row: selects the row in its adapter and rebinds, so BankAdapter expands it,
 * or collapses it when it was already open. The screen's listener is kept for the call site.
 */
class BankExpandClickListener(val listener: Any?, val holder: BankViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = holder.bindingAdapter as? BaseListAdapter<*> ?: return
        adapter.updateSelectedId(holder.bindingAdapterPosition)
    }
}

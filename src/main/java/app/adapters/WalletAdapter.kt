package app.adapters

import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ui.adapter.HistoryAdapter
import ui.adapter.holder.HistoryViewHolder

/**
 * The Wallet tab's latest transactions: wallet entries in the History screen's wallet row (type,
 * date, signed amount), whose footer shows the entry's status.
 */
class WalletAdapter : HistoryAdapter("wallet") {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as HistoryViewHolder).binding.footerTextView.text = items[position].status?.uppercase(Locale.ENGLISH)
    }
}

package app.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter

/**
 * The Wallet tab's latest transactions. The payload carries no field the app reads, so each row
 * is a plain text row.
 */
class WalletAdapter : BaseListAdapter<Any>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}
}

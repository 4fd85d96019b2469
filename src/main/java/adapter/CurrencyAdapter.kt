/*
 * Shows currencies through BaseListAdapter, reusing its items list and positionClicks; setData
 * replaces the whole list, and each row is an anonymous ViewHolder.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurrencyItemBinding
import app.ui3.BaseListAdapter
import com.evneren.master4d.server.response.Currency

/**
 * The currencies of the master data, one flag and code per row. A tap emits the row's position.
 */
class CurrencyAdapter : BaseListAdapter<Currency>() {

    val itemClickSubject get() = positionClicks

    fun setData(list: ArrayList<Currency>) = replaceItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The binding rides on the item view's tag and onBindViewHolder casts it back, so only
        // holders made here may be bound by this adapter.
        return object : RecyclerView.ViewHolder(binding.root) {}.also { it.itemView.tag = binding }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.itemView.tag as CurrencyItemBinding
        binding.flagImage.setImageURI(items[position].flag)
        binding.root.findViewById<android.widget.TextView>(com.evneren.master4d.R.id.currencyTextView).text = items[position].currency
    }
}

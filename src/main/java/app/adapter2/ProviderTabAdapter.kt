/*
 * Shows provider images from a list of URL strings, loading each one into its row's
 * SimpleDraweeView; updateItems replaces the whole list through replaceItems.
 */
package app.adapter2

import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageItemBinding
import app.ui3.BaseListAdapter
import app.ui4.HistoryItemHolder
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.facebook.drawee.view.SimpleDraweeView

class ProviderTabAdapter : BaseListAdapter<String>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder as HistoryItemHolder

        val imgUrl = items[position]

        // Set on every bind, so a recycled row shows the image for its new position.
        holder.binding.imageView.setImageURI(imgUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bet_provider_tab, parent, false)
        // The root must be a LinearLayout that contains providerImageView, or creation throws.
        val imageView = ViewFinder.findChildViewById(view, R.id.providerImageView) as SimpleDraweeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.providerImageView)
            )
        return HistoryItemHolder(
            binding = ImageItemBinding(view as LinearLayout, imageView),
        )
    }

    fun updateItems(list: ArrayList<String>) = replaceItems(list)
}

/*
 * Shows a list of image URLs with one SimpleDraweeView per row; setData replaces the whole list
 * through replaceItems.
 */
package app.adapter2

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintItemBinding
import app.ui3.BaseListAdapter
import app.ui4.ResultItemHolder
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.facebook.drawee.view.SimpleDraweeView

class PoolImageAdapter : BaseListAdapter<String>() {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        holder as ResultItemHolder

        val imgUrl = items[position]

        // The URL is set again on each bind, so a recycled view shows the image of its new row.
        holder.binding.imageView.setImageURI(imgUrl)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bet_pool_image, parent, false)
        // A missing poolImageView makes creation throw with that id's name, and the root must be a
        // ConstraintLayout for the cast below.
        val imageView = ViewFinder.findChildViewById(view, R.id.poolImageView) as SimpleDraweeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.poolImageView)
            )
        return ResultItemHolder(binding = ConstraintItemBinding(view as ConstraintLayout, imageView))
    }

    fun setData(data: ArrayList<String>) = replaceItems(data)
}

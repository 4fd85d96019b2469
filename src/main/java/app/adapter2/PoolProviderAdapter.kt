/*
 * Builds its rows without a generated binding: onCreateViewHolder inflates item_bet_pool_image,
 * finds poolImageView and wraps both in a ConstraintItemBinding inside a ResultItemHolder, and
 * onBindViewHolder casts back to that holder to load each item's poolImage.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintItemBinding
import app.ui3.BaseListAdapter
import app.ui4.ResultItemHolder
import com.evneren.master4d.R
import com.evneren.master4d.base.PoolProviderModel
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The pools of one provider row in the provider picker: each item shows its pool image.
 */
class PoolProviderAdapter : BaseListAdapter<PoolProviderModel>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder as ResultItemHolder
        holder.binding.imageView.setImageURI(items[position]?.poolImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bet_pool_image, parent, false)
        // A layout without poolImageView fails here, naming the missing id, rather than later at
        // bind time.
        val imageView = ViewBindings.findChildViewById(view, R.id.poolImageView) as SimpleDraweeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.poolImageView)
            )
        // The cast throws if the layout root is not a ConstraintLayout.
        return ResultItemHolder(binding = ConstraintItemBinding(view as ConstraintLayout, imageView))
    }
}

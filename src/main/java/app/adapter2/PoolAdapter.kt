/*
 * Shows draw pools as rows, each with an image, an index, a selected or unselected icon and a draw
 * time. onCreateViewHolder finds the four child views in order and wraps them in a
 * ProfileItemBinding held by a GridItemHolder. onBindViewHolder then fills those views from the
 * Pool at the row's position. updateItems swaps the whole list through replaceItems.
 */
package app.adapter2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileItemBinding
import app.ui3.BaseListAdapter
import app.ui4.GridItemHolder
import app.util.formatDate
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Pool
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class PoolAdapter : BaseListAdapter<Pool?>() {



    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        holder as GridItemHolder

        val pool = items[position]
        val binding = holder.binding

        binding.avatarImage.setImageURI(pool?.imgUrl)
        binding.subtitleText.text = pool?.index.toString()
        // A null pool or a null isSelected counts as not selected, since only true passes the
        // check.
        binding.iconImage.setImageDrawable(
            holder.getResourceResolver()
                .getDrawableByCondition(
                    R.drawable.ic_provider_selected,
                    pool?.isSelected == true,
                    R.drawable.ic_provider_unselected,
                ),
        )

        // Only a category exactly equal to "abs3" takes the special color; the comparison is
        // case-sensitive, and a null pool fails it.
        binding.titleText.setTextColor(
            holder.getResourceResolver()
                .getColorByCondition(
                    R.color.color_special,
                    pool?.category == "abs3",
                    R.color.color_text_primary,
                ),
        )

        // The pattern "hh:mm a" gives a 12-hour time with an AM/PM marker, so 13:05 shows as 01:05
        // PM.
        binding.titleText.text = pool?.drawDate.formatDate("hh:mm a")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bet_pool, parent, false)
        // Tracks the id being looked up so a missing view can be reported
        var missingId = R.id.providerDrawDateTextView
        // missingId is moved forward before each lookup, so the exception names the first view
        // that is absent.
        val drawDateView = ViewFinder.findChildViewById(view, R.id.providerDrawDateTextView) as MaterialTextView?
        if (drawDateView != null) {
            missingId = R.id.providerImageView
            val providerImageView = ViewFinder.findChildViewById(view, R.id.providerImageView) as SimpleDraweeView?
            if (providerImageView != null) {
                missingId = R.id.providerIndexTextView
                val indexView = ViewFinder.findChildViewById(view, R.id.providerIndexTextView) as MaterialTextView?
                if (indexView != null) {
                    missingId = R.id.selectedImageView
                    val selectedImageView = ViewFinder.findChildViewById(view, R.id.selectedImageView) as ImageView?
                    if (selectedImageView != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return GridItemHolder(
                            binding = ProfileItemBinding(
                                view as LinearLayout,
                                drawDateView,
                                providerImageView,
                                indexView,
                                selectedImageView,
                            ),
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun updateItems(list: ArrayList<Pool?>) = replaceItems(list)
}

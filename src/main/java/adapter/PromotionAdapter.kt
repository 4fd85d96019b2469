/*
 * Shows promotion covers as rows made of a single image. onCreateViewHolder requires one image
 * view, treats the root as a ConstraintLayout and wraps both in an ImageOverlayBinding held by a
 * SenaryBindingHolder. onBindViewHolder loads the cover's image URL into that view.
 */
package adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.PromotionCover
import com.facebook.drawee.view.SimpleDraweeView
import app.databinding.ImageOverlayBinding
import app.adapter.SenaryBindingHolder

class PromotionAdapter : BaseListAdapter<PromotionCover>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false)
        // Only one child view is needed, so no missingId is tracked and the exception names that
        // single ID directly.
        val promotionImageView =
            ViewFinder.findChildViewById(view, R.id.promotionImageSimpleDraweeView) as SimpleDraweeView?
        if (promotionImageView == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.promotionImageSimpleDraweeView)
            )
        }
        // The unchecked cast requires the layout's root to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        val layout = view as ConstraintLayout
        val binding = ImageOverlayBinding(layout, promotionImageView)
        return SenaryBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val promotionHolder = holder as SenaryBindingHolder
        val promotion = items[position]

        val binding = promotionHolder.binding
        // The URL passes through two nullable steps, so a null item or a null image passes a null
        // URL.
        binding.imageView.setImageURI(promotion?.image?.imageUrl);
    }
}

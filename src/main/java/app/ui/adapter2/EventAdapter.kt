/*
 * Displays event products as image cards with a background image and a logo. Hot events also get
 * an animated gradient frame and a visible marker icon. Holders are built by looking up four child
 * views by id. Binding sets both images and calls clearAnimation on the holder, then either starts
 * the gradient animation or removes the frame background. Recycled holders also get
 * clearAnimation, so a reused view starts from a known state.
 */
package app.ui.adapter2

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.PhotoCardBinding2
import app.ui.holder.EventViewHolder
import app.ui3.BaseListAdapter
import com.evneren.master4d.R
import com.evneren.master4d.server.response.EventProduct
import com.facebook.drawee.view.SimpleDraweeView

class EventAdapter : BaseListAdapter<EventProduct?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the event item and binds its child views, failing on a missing one.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_event, parent, false)
        // If any of the four lookups fails, the thrown message names that view and no holder is
        // created.
        var missingId = R.id.backgroundImageView
        val backgroundImageView = ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.backgroundImageView)
        if (backgroundImageView != null) {
            missingId = R.id.containerLayout
            val containerLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.containerLayout)
            if (containerLayout != null) {
                missingId = R.id.growEventImage
                val growEventImage = ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.growEventImage)
                if (growEventImage != null) {
                    missingId = R.id.hotImageView
                    val hotImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.hotImageView)
                    if (hotImageView != null) {
                        // The root cast assumes a ConstraintLayout; any other root type throws
                        // ClassCastException.
                        val binding = PhotoCardBinding2(
                            view as ConstraintLayout,
                            backgroundImageView,
                            containerLayout,
                            growEventImage,
                            hotImageView
                        )
                        return EventViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)
        val viewHolder = holder as EventViewHolder
        // Items may be null. Every access below uses safe calls, so a null item passes null to
        // both image setters and takes the not-hot branch.
        val data = this.items[position]
        with(viewHolder.binding) {
            photoImageView.setImageURI(data?.background)
            avatarImageView.setImageURI(data?.logo)
            // This runs on every bind, so a holder reused from a hot item does not carry its
            // earlier animation state into this item.
            viewHolder.clearAnimation()
            if (data?.hot == true) {
                // The drawable must be an AnimationDrawable, or the cast below throws
                // ClassCastException.
                frameLayout.background = androidx.core.content.ContextCompat.getDrawable(
                    viewHolder.resolver.context,
                    R.drawable.bg_linear_gradient
                )
                (frameLayout.background as AnimationDrawable).apply {
                    // Fade in is near-instant (10 ms) and fade out takes one second when the
                    // animation switches frames.
                    setEnterFadeDuration(10)
                    setExitFadeDuration(1000)
                    start()
                }
                imageView.visibility = View.VISIBLE
            } else {
                frameLayout.background = null
                // INVISIBLE rather than GONE keeps the icon's layout space, so the card keeps the
                // same layout whether or not the event is hot.
                imageView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is EventViewHolder) holder.clearAnimation()
    }
}

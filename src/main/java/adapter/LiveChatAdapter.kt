/*
 * Shows live chat channels as cards with a channel image and a label. It uses the same ContactUs
 * item type as the contact list. onCreateViewHolder requires both child views, treats the root as
 * a MaterialCardView and wraps them in a LiveChatItemBinding held by a QuaternaryBindingHolder. If
 * a view is missing, it throws with that view's resource name. onBindViewHolder loads the item's
 * img URL and shows its label.
 */
package adapter

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.ContactUs
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.databinding.LiveChatItemBinding
import app.adapter.QuaternaryBindingHolder

class LiveChatAdapter : BaseListAdapter<ContactUs>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_chat, parent, false)
        // If the image view exists but the label view does not, missingId ends as
        // R.id.channelLabelTextView and the message names it.
        var missingId = R.id.channelImageView
        val channelImageView =
            ViewFinder.findChildViewById(view, R.id.channelImageView) as SimpleDraweeView?
        if (channelImageView != null) {
            missingId = R.id.channelLabelTextView
            val channelLabelTextView =
                ViewFinder.findChildViewById(view, R.id.channelLabelTextView) as MaterialTextView?
            if (channelLabelTextView != null) {
                // The unchecked cast requires the layout's root to be a MaterialCardView; any
                // other root type throws ClassCastException.
                val cardView = view as MaterialCardView
                val binding = LiveChatItemBinding(cardView, channelImageView, channelLabelTextView)
                return QuaternaryBindingHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val chatHolder = holder as QuaternaryBindingHolder
        val contactUs = items[position]

        val binding = chatHolder.binding
        binding.channelImageView.setImageURI(contactUs?.img)
        // This row shows the item's label field, while the contact list shows value for the same
        // ContactUs type.
        binding.channelLabelTextView.text = contactUs?.label
    }
}

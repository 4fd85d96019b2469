/*
 * Shows contact entries as cards with an image and a caption. onCreateViewHolder requires the
 * image and text views, treats the root as a MaterialCardView and wraps all three in a
 * PhotoCardBinding held by a DetailBindingHolder. If a view is missing, it throws with that view's
 * resource name. onBindViewHolder copies the item's value into the caption and loads its img URL
 * into the image.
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
import app.databinding.PhotoCardBinding
import app.adapter.DetailBindingHolder

class ContactUsAdapter : BaseListAdapter<ContactUs>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_us, parent, false)
        // If the image view exists but the text view does not, missingId ends as R.id.textView and
        // the message names it.
        var missingId = R.id.imageView
        val imageView = ViewFinder.findChildViewById(view, R.id.imageView) as SimpleDraweeView?
        if (imageView != null) {
            missingId = R.id.textView
            val textView = ViewFinder.findChildViewById(view, R.id.textView) as MaterialTextView?
            if (textView != null) {
                // The root is cast without a check, so the layout's root must be a
                // MaterialCardView or a ClassCastException is thrown.
                val cardView = view as MaterialCardView
                val binding = PhotoCardBinding(cardView, imageView, textView)
                return DetailBindingHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val contactHolder = holder as DetailBindingHolder
        val contactUs = items[position]

        val binding = contactHolder.binding
        // Both setters receive values through safe calls, so a null item passes null for the
        // caption and the image URL.
        binding.captionTextView.text = contactUs?.value
        binding.photoImageView.setImageURI(contactUs?.img)
    }
}

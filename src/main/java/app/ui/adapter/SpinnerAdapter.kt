/*
 * Binds spinner entries to rows with a text label and an image that is shown only when the entry
 * supplies one. Row views are looked up once per holder, and each bind picks the label and picture
 * by a fixed order of preference.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.adapter.RowInflater as o0_2
import androidx.recyclerview.widget.RecyclerView
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModelListData
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import app.databinding.AvatarTextBinding as SpinnerItemBinding
import app.holder.CardBindingHolder
import androidx.viewbinding.ViewBindings
import app.ui3.BaseListAdapter
import app.util.ViewUtils

/**
 * Adapter for spinner list items with a label and an optional image.
 */
class SpinnerAdapter : BaseListAdapter<SpinnerModelListData>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val vh = holder as CardBindingHolder
        val pair = items[position]
        val binding = vh.binding

        // A labelId resource wins over labelText; labelText is used only when labelId is null, and
        // a null entry leaves the text null.
        val labelText = pair?.labelId?.let {
            binding.root.context.getString(it)
        } ?: pair?.labelText

        binding.textView.text = labelText
        
        val imageUrl = pair?.imageUrl
        val drawableId = pair?.drawableId
        
        // A non-empty imageUrl takes precedence over drawableId; e.g. an empty imageUrl with
        // drawableId set shows the drawable. With neither, the image is left unchanged and only
        // hidden below.
        if (!imageUrl.isNullOrEmpty()) {
            binding.imageView.setImageURI(imageUrl)
        } else if (drawableId != null) {
            val drawable: Drawable? = ContextCompat.getDrawable(vh.appContextHelper().context, drawableId)
            binding.imageView.setImageDrawable(drawable)
        }
        
        binding.imageView.visibility = ViewUtils.toVisibility(!imageUrl.isNullOrEmpty() || drawableId != null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = o0_2.c(parent, R.layout.item_spinner, parent, false)
        // missingId tracks which lookup is in progress, so the exception names the view not found,
        // e.g. textView when the image was found but the text was not.
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById(view, R.id.imageView) as SimpleDraweeView?
        if (imageView != null) {
            missingId = R.id.textView
            val textView = ViewBindings.findChildViewById(view, R.id.textView) as MaterialTextView?
            if (textView != null) {
                val binding = SpinnerItemBinding(view as LinearLayout, imageView, textView)
                return CardBindingHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

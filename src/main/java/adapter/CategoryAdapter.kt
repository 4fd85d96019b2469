/*
 * Shows category tags as card rows with a single clickable label. onCreateViewHolder requires the
 * tag card and the text view in the inflated row and wraps the root and the text in a
 * ViewGroupTextBinding held by a PlainBindingHolder. onBindViewHolder sets the label and installs
 * a click listener through ViewClickUtils.setOnSafeClickListener. That listener builds an
 * ActionHandler for the holder and category and invokes it with the row root.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Category
import com.google.android.material.card.MaterialCardView
import app.databinding.ViewGroupTextBinding
import util.ViewClickUtils
import app.adapter.ActionHandler
import app.adapter.PlainBindingHolder

class CategoryAdapter : BaseListAdapter<Category>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated into the parent, which also serves as the binding root
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_blog_tag, parent, false)
        var missingId = R.id.tagCardView
        // The card view is only checked for presence and is not passed to the binding; only the
        // root and the text view are kept.
        if (ViewFinder.findChildViewById<View>(view, R.id.tagCardView) as MaterialCardView? != null) {
            missingId = R.id.tagTextView
            val tagTextView = ViewFinder.findChildViewById<View>(view, R.id.tagTextView) as TextView?
            if (tagTextView != null) {
                val binding = ViewGroupTextBinding(view as ViewGroup, tagTextView)
                return PlainBindingHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val tagHolder = holder as PlainBindingHolder
        val category = items[position]

        val binding = tagHolder.binding
        binding.label.text = category?.label

        // The lambda captures the category from this bind, and each bind sets the listener again,
        // so a recycled row acts on the item it currently shows.
        ViewClickUtils.setOnSafeClickListener(binding.root, null, { ActionHandler(0, tagHolder, category)(binding.root) }, 3)
    }
}

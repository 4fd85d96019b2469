/*
 * Shows blog articles as rows with a banner image, a title and a nested list of category tags.
 * onCreateViewHolder checks for the image, the title and the tag RecyclerView in that order and
 * wraps them in an AvatarListBinding held by a LazyAdapterHolder. If a view is missing, it throws
 * with that view's resource name. onBindViewHolder loads the mobile banner URL into the image,
 * sets the title, attaches the holder's adapter to the nested list and then fills it with the
 * article's categories.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Article
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import app.databinding.AvatarListBinding
import app.adapter.LazyAdapterHolder

class BlogAdapter : BaseListAdapter<Article>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_blog, parent, false)
        // missingId tracks the view being looked up; if the title view is absent, the message
        // names R.id.blogTitleTextView.
        var missingId = R.id.blogImageVIew
        val blogImageView = ViewFinder.findChildViewById(view, R.id.blogImageVIew) as SimpleDraweeView?
        if (blogImageView != null) {
            val layout = view as LinearLayout
            missingId = R.id.blogTitleTextView
            val blogTitleTextView =
                ViewFinder.findChildViewById(view, R.id.blogTitleTextView) as MaterialTextView?
            if (blogTitleTextView != null) {
                missingId = R.id.tagRecyclerView
                val tagRecyclerView =
                    ViewFinder.findChildViewById(view, R.id.tagRecyclerView) as RecyclerView?
                if (tagRecyclerView != null) {
                    val binding =
                        AvatarListBinding(layout, blogImageView, blogTitleTextView, tagRecyclerView)
                    return LazyAdapterHolder(binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val blogHolder = holder as LazyAdapterHolder
        val article = items[position]

        val avatarsData = blogHolder.adapter
        val binding = blogHolder.binding
        // Both banner and mobile are reached through safe calls, so a null article or banner
        // passes a null URL.
        binding.imgType.setImageURI(article?.banner?.mobile)
        binding.txtName.run {
            text = article?.title
        }
        binding.txtRecycle.run {
            // The nested adapter comes from the holder and is not created here, so a recycled row
            // keeps its adapter and only the items change.
            adapter = avatarsData.value
        }
        // The items are replaced after the adapter is attached; a null article or null category
        // list passes null to replaceItems.
        avatarsData.value?.replaceItems(article?.category as ArrayList<com.evneren.master4d.server.response.Category>?)
    }
}

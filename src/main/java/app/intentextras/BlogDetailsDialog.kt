/*
 * Shows one article in a dialog as an image, a title, a description and a content text. onCreate
 * reads the article from the arguments into articleEvent. onViewCreated then reads that stream's
 * current value once to fill the views and to show or hide them, so later emissions do not redraw
 * the views. Each onResume sizes the dialog through ViewUtils.setDialogWidthPercent with 90.
 */
package app.intentextras

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.PhotoTextsBinding
import app.ui3.BaseDialogFragment
import app.util.FormatUtils
import app.util.LiveDataFactory
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Article
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class BlogDetailsDialog : BaseDialogFragment() {

    /**
     * Holds the article from the arguments. onViewCreated reads it through value, so when no
     * article was emitted every view gets null.
     */
    val articleEvent = LiveDataFactory.create<Article>()

    /**
     * A missing id throws NullPointerException naming the resource, and the root must be a
     * LinearLayout. The image is looked up as R.id.blogImageVIew.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_fragment_blog_details, container, false)
        val blogImageView = ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.blogImageVIew) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.blogImageVIew)}")
        val contentTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.contentTextView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.contentTextView)}")
        val descriptionTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.descriptionTextView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.descriptionTextView)}")
        val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.titleTextView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.titleTextView)}")
        // The arguments are positional, so their order must match PhotoTextsBinding's constructor.
        return PhotoTextsBinding(view as LinearLayout, blogImageView, contentTextView, descriptionTextView, titleTextView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val item = if (Build.VERSION.SDK_INT >= 33) {
                AffiliateExtras.readArticle(bundle) as? Article
            } else {
                bundle.getParcelable<Parcelable>("OBJECT") as? Article
            }
            // Nothing is emitted for a missing article, and the views then get null text and a
            // null visibility flag.
            if (item != null) {
                articleEvent.onNext(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the width is applied again after each return to the dialog.
        ViewUtils.setDialogWidthPercent(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the update dialog, this one may be dismissed by a back press or an outside tap.
        setCancelable(true)
        // binding is set by the base class, and !! throws if it is null. The cast matches the type
        // that createBinding returns.
        val binding = this.binding!! as PhotoTextsBinding

        val titleTextView = binding.titleTextView
        val subtitleTextView = binding.subtitleTextView
        val valueTextView = binding.valueTextView
        // Each field is read through value?., so a missing article, banner or text passes null to
        // the view.
        binding.photoImageView.setImageURI(articleEvent.value?.banner?.mobile)
        valueTextView.setText(articleEvent.value?.title)
        // Description and content are converted with FormatUtils.toHtml, while the title is set as
        // plain text. The title goes to valueTextView and the content to titleTextView.
        subtitleTextView.setText(articleEvent.value?.description?.let { str -> FormatUtils.toHtml(str) })
        titleTextView.setText(articleEvent.value?.content?.let { str -> FormatUtils.toHtml(str) })
        val valid1 = valueTextView
        val str1 = articleEvent.value?.title
        // A missing text passes null, which the visibility helper handles itself.
        valid1.setVisibility(ViewUtils.toVisibility(str1?.let { it.length > 0 }))
        // The flag is true for non-empty text, false for an empty string, and null when the text
        // or the article is missing; for example, a description of "" gives false.
        subtitleTextView.setVisibility(ViewUtils.toVisibility(articleEvent.value?.description?.let { it.length > 0 }))
        titleTextView.setVisibility(ViewUtils.toVisibility(articleEvent.value?.content?.let { it.length > 0 }))
    }
}

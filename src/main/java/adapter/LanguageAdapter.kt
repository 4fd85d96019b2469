/*
 * Shows selectable languages as rows with a tick image and a label. onCreateViewHolder requires
 * the image and text views and wraps them with the LinearLayout root in an IconLabelBinding held
 * by a TertiaryBindingHolder. If a view is missing, it throws with that view's resource name.
 * onBindViewHolder picks the tick or untick drawable by comparing each language's id with the
 * language held by the session manager, then sets the label.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Language
import com.google.android.material.textview.MaterialTextView
import app.databinding.IconLabelBinding
import app.adapter.TertiaryBindingHolder

class LanguageAdapter : BaseListAdapter<Language>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        // missingId moves to R.id.textView only after the image view is found, so the message
        // always names the first absent view.
        var missingId = R.id.imageView
        val imageView = ViewFinder.findChildViewById(view, R.id.imageView) as ImageView?
        if (imageView != null) {
            missingId = R.id.textView
            val textView = ViewFinder.findChildViewById(view, R.id.textView) as MaterialTextView?
            if (textView != null) {
                val layout = view as LinearLayout
                val binding = IconLabelBinding(layout, imageView, textView)
                return TertiaryBindingHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val languageHolder = holder as TertiaryBindingHolder
        val language = items[position]

        val binding = languageHolder.binding
        // Selection is by id, not by position: a row is ticked when its language id equals the
        // session's language, and every other row gets the untick drawable. A null item compares
        // null with the session value.
        binding.iconImageView.setImageDrawable(
            languageHolder.getResourceResolver().getDrawableByCondition(
                R.drawable.ic_tick_24dp,
                language?.id == languageHolder.sessionManager.value.language,
                R.drawable.ic_untick_24dp
            )
        )
        binding.textView.run {
            text = language?.label
        }
    }
}

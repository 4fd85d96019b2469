/*
 * Shows CustomAppNameAndIcon items as rows with an icon, a label and a tick or untick image.
 * onCreateViewHolder inflates the row, looks up its three child views in a fixed order and wraps
 * them in an IconTextRowBinding held by a SecondaryBindingHolder. If a lookup fails, it throws
 * with the resource name of the first missing view. onBindViewHolder runs the base class bind,
 * resolves icon and label from resource IDs on the item, then ticks the row whose adapter position
 * equals the integer stored under APP_CUSTOM_NAME_AND_ICON.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.base.CustomAppNameAndIcon
import com.google.android.material.textview.MaterialTextView
import app.databinding.IconTextRowBinding
import app.adapter.SecondaryBindingHolder

class AppIconAdapter : BaseListAdapter<CustomAppNameAndIcon>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_app_logo_and_label, parent, false)
        // missingId is moved forward before each lookup, so the exception names the view that
        // failed; for example, a missing label view leaves it at R.id.labelTextView.
        var missingId = R.id.iconImageView
        val iconImageView = ViewFinder.findChildViewById(view, R.id.iconImageView) as ImageView?
        if (iconImageView != null) {
            missingId = R.id.labelTextView
            val labelTextView =
                ViewFinder.findChildViewById(view, R.id.labelTextView) as MaterialTextView?
            if (labelTextView != null) {
                missingId = R.id.selectedImageView
                val selectedImageView =
                    ViewFinder.findChildViewById(view, R.id.selectedImageView) as ImageView?
                if (selectedImageView != null) {
                    val layout = view as LinearLayout
                    val binding =
                        IconTextRowBinding(layout, iconImageView, labelTextView, selectedImageView)
                    return SecondaryBindingHolder(binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val iconHolder = holder as SecondaryBindingHolder
        val appIcon = items[position]

        val binding = iconHolder.binding

        binding.iconImageView.setImageDrawable(
            appIcon?.drawableId?.let {
                // drawableId and appNameTextId are turned into resource IDs with toInt(); a null
                // item or null ID passes null to the setter instead of loading a resource.
                ContextCompat.getDrawable(binding.rootView.context, it.toInt())
            }
        )
        binding.labelTextView.run {
            text = appIcon?.appNameTextId?.let { binding.rootView.context.getString(it.toInt()) }
        }

        binding.arrowImageView.run {
            val resourceResolver = iconHolder.getResourceResolver()
            val customAppNameAndIcon =
                iconHolder.sessionManager.value.sharedPreference.get(0, "APP_CUSTOM_NAME_AND_ICON")
            setImageDrawable(
                resourceResolver.getDrawableByCondition(
                    R.drawable.ic_tick_24dp,
                    customAppNameAndIcon as Int == iconHolder.bindingAdapterPosition,
                    R.drawable.ic_untick_24dp
                )
            )
        }
    }
}

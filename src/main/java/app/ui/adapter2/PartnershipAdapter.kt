/*
 * Lists partnerships as buttons with an image, and every button's click listener shares the
 * adapter's selectedPosition subject. Holders come from a layout whose button and image view are
 * looked up by id. Binding fills in the image URL and name and then attaches a new listener.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageButtonBinding
import app.ui.holder.PartnershipClickListener
import app.ui.holder.PartnershipViewHolder
import app.ui3.BaseListAdapter
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Partnership
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton

class PartnershipAdapter : BaseListAdapter<Partnership?>() {
    /**
     * One subject per adapter is handed to every row's listener, so clicks from all rows reach the
     * same stream. Its element type is a nullable Int.
     */
    val selectedPosition: io.reactivex.rxjava3.subjects.BehaviorSubject<Int?> =
        LiveDataFactory.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the partnership item and binds its child views, failing on a missing one.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_partnership, parent, false)
        // missingId always holds the id being looked up, so the exception reports whichever of the
        // two views is absent.
        var missingId = R.id.partnershipButton
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.partnershipButton)
        if (button != null) {
            missingId = R.id.partnershipSimpleDraweeView
            val draweeView = ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.partnershipSimpleDraweeView)
            if (draweeView != null) {
                val binding = ImageButtonBinding(view as LinearLayout, button, draweeView)
                return PartnershipViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as PartnershipViewHolder
        // A null item passes null to the image setter and sets the button text to null.
        val data = this.items[position]
        with(viewHolder.binding) {
            partnershipSimpleDraweeView.setImageURI(data?.imageUrl)
            partnershipButton.text = data?.name
            // A fresh listener is attached on each bind and replaces the one left from the
            // holder's previous item, so clicks refer to this holder.
            partnershipButton.setOnClickListener(PartnershipClickListener(selectedPosition, viewHolder))
        }
    }
}

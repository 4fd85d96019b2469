/*
 * Shows announcement tabs as numbered cards and highlights the card whose position equals the
 * adapter's selectedId. Holders are built from an inflated layout whose text and card views are
 * looked up by id. Binding writes the one-based position and picks the card's background colour.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CardTextBinding
import app.ui.holder.AnnouncementViewHolder
import app.ui3.BaseListAdapter
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Announcements
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class AnnouncementTabAdapter : BaseListAdapter<Announcements>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the tab item and binds its child views, failing on a missing one.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_announcement_tab, parent, false)
        // missingId is updated before each lookup, so the exception names the first view that was
        // not found.
        var missingId = R.id.announcementTabTextView
        val textView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.announcementTabTextView)
        if (textView != null) {
            missingId = R.id.tabCardView
            val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.tabCardView)
            if (cardView != null) {
                // The cast assumes the layout root is a LinearLayout; any other root type fails
                // with ClassCastException.
                val binding = CardTextBinding(view as LinearLayout, textView, cardView)
                return AnnouncementViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)
        val viewHolder = holder as AnnouncementViewHolder
        with(viewHolder.binding) {
            // The label is the one-based adapter position, so the third tab shows 3. It reads
            // bindingAdapterPosition rather than the position argument.
            textView.text = "${(viewHolder.bindingAdapterPosition + 1)}"
            // getColorByCondition chooses between the accent and hint colours. The condition is
            // true only when selectedId is non-null and equals this holder's position.
            rootCard.setCardBackgroundColor(
                viewHolder.resolver.getColorByCondition(
                    R.color.color_accent,
                    selectedId != null && selectedId == viewHolder.bindingAdapterPosition,
                    R.color.color_text_hint
                )
            )
        }
    }
}

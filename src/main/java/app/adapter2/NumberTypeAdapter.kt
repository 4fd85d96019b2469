/*
 * Shows a list of digit counts as selectable cards, labelling each Int with a trailing D and
 * coloring the card at selectedId as active. onCreateViewHolder builds an ItemCardBinding around
 * the inflated card, and onBindViewHolder compares the holder's position with selectedId to pick
 * both colors.
 */
package app.adapter2

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBinding
import app.ui3.BaseListAdapter
import app.ui4.ChildItemHolder
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class NumberTypeAdapter : BaseListAdapter<Int>() {



    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        // Only ChildItemHolder instances are created below, so this cast holds.
        holder as ChildItemHolder

        val d = items[position]
        val binding = holder.binding

        // The card and text colors both depend on whether holder.bindingAdapterPosition equals selectedId, so they
        // always switch together.
        binding.cardView.setCardBackgroundColor(
            holder.getResourceResolver().getColorByCondition(R.color.color_button_active, selectedId == holder.bindingAdapterPosition, R.color.color_button_tertiary)
        )
        binding.titleText.setTextColor(
            holder.getResourceResolver().getColorByCondition(R.color.color_button_primary_text, selectedId == holder.bindingAdapterPosition, R.color.color_text_hint)
        )
        // For example, 4 becomes "4D".
        binding.titleText.text = "${d}D"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_number_type, parent, false)
        val textView = ViewFinder.findChildViewById(view, R.id.numberTypeTextView) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.numberTypeTextView)
            )
        // The layout root must be a MaterialCardView; it is passed to ItemCardBinding both as the
        // root and as the card.
        val cardView = view as MaterialCardView
        return ChildItemHolder(binding = ItemCardBinding(cardView, textView, cardView))
    }
}

/*
 * Lists deposit amount options as cards, one String per row. onCreateViewHolder builds a
 * DepositAmountViewHolder over the card and its text view. onBindViewHolder writes the string and
 * draws the card as selected only when the holder's b() equals the inherited selectedId.
 */
package ui.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDepositAmountOptionBinding
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.google.android.material.card.MaterialCardView
import ui.adapter.holder.DepositAmountViewHolder

class DepositAmountAdapter : BaseListAdapter<String>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_amount_option, parent, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.itemMaterialCardView
        // Here missingId changes only after the text lookup fails: a missing card reports
        // itemMaterialCardView, while a missing text view falls through to the reassignment below
        // and reports textView.
        val cardView = ViewFinder.findChildViewById(view, R.id.itemMaterialCardView) as MaterialCardView?
        if (cardView != null) {
            // The cast runs before the text view is checked, so a root that is not a LinearLayout
            // throws ClassCastException even when textView exists.
            val rootLayout = view as LinearLayout
            val textView = ViewFinder.findChildViewById(view, R.id.textView) as TextView?
            if (textView != null) {
                return DepositAmountViewHolder(
                    ItemDepositAmountOptionBinding(rootLayout, cardView, textView)
                )
            }
            missingId = R.id.textView
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as DepositAmountViewHolder).run {
            // toString() can be called on a null element too, and the row then shows "null".
            val item = items[position]

            binding.run {
                // Set text
                textView.text = item.toString()

                // Example: with selectedId 3, only a holder whose b() returns 3 gets the active
                // card and primary text, and a null selectedId leaves every row unselected. Both
                // branches set both colors because a recycled card would otherwise keep the
                // previous row's colors.
                val selectedPosition = b()

                // Check selected state
                if (selectedId == null || selectedPosition != selectedId) {
                    // Not selected
                    cardView.setCardBackgroundColor(
                        ContextCompat.getColor(contextProvider().context, R.color.color_button_tertiary)
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(contextProvider().context, R.color.color_text_hint)
                    )
                } else {
                    // Selected
                    cardView.setCardBackgroundColor(
                        ContextCompat.getColor(contextProvider().context, R.color.color_button_active)
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(contextProvider().context, R.color.color_text_primary)
                    )
                }
            }
        }
    }
}

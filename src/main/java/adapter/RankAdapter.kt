/*
 * Shows rank packages as selectable cards with a highlight stroke, an optional extra label, an
 * optional hot marker and a variable list of package lines. onCreateViewHolder requires five child
 * views in a fixed order and wraps them with the LinearLayout root in an ItemCardImageBinding held
 * by a QuinaryBindingHolder. onBindViewHolder colors the stroke by comparing the holder's position
 * with the base class's selectedId. It then sets the name, toggles label and marker visibility and
 * rebuilds the package lines, one inflated row per string in rankPackage.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.Rank
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.databinding.ItemCardImageBinding
import app.util.ViewUtils
import app.adapter.QuinaryBindingHolder

class RankAdapter : BaseListAdapter<Rank>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_package, parent, false)
        // missingId follows each nested lookup; if the first four views exist but the rank text
        // view does not, it ends as R.id.packageRankTextView.
        var missingId = R.id.cardView
        val cardView = ViewFinder.findChildViewById(view, R.id.cardView) as MaterialCardView?
        if (cardView != null) {
            missingId = R.id.hotImageView
            val hotImageView = ViewFinder.findChildViewById(view, R.id.hotImageView) as ImageView?
            if (hotImageView != null) {
                missingId = R.id.packageExtraLabelTextView
                val packageExtraLabelTextView =
                    ViewFinder.findChildViewById(view, R.id.packageExtraLabelTextView) as MaterialTextView?
                if (packageExtraLabelTextView != null) {
                    missingId = R.id.packageInfoParentLayout
                    val packageInfoParentLayout =
                        ViewFinder.findChildViewById(view, R.id.packageInfoParentLayout) as LinearLayout?
                    if (packageInfoParentLayout != null) {
                        missingId = R.id.packageRankTextView
                        val packageRankTextView =
                            ViewFinder.findChildViewById(view, R.id.packageRankTextView) as MaterialTextView?
                        if (packageRankTextView != null) {
                            val layout = view as LinearLayout
                            val binding = ItemCardImageBinding(
                                layout,
                                cardView,
                                hotImageView,
                                packageExtraLabelTextView,
                                packageInfoParentLayout,
                                packageRankTextView
                            )
                            return QuinaryBindingHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val packageHolder = holder as QuinaryBindingHolder
        val rank = items[position]

        val binding = packageHolder.binding
        val cardImage = binding.imageCard
        val rankDescriptionTextView = binding.titleText
        val packageLeftContainer = binding.infoLayout
        // selectedId is compared with the adapter position, so a selectedId of 2 strokes the third
        // card with color_tertiary and all others with color_divider. Setting the stroke on every
        // bind removes a highlight left on a recycled card.
        cardImage.strokeColor = packageHolder.getResourceResolver().getColorByCondition(
            R.color.color_tertiary,
            packageHolder.bindingAdapterPosition == selectedId,
            R.color.color_divider
        )
        binding.infoText.run {
            text = rank?.rankName
        }

        rankDescriptionTextView.run {
            text = rank?.packageExtraLabel
            // Visibility comes from !isNullOrEmpty, so both a null label and an empty string give
            // false, while any non-empty text gives true.
            visibility = ViewUtils.toVisibility(!rank?.packageExtraLabel.isNullOrEmpty())
        }

        binding.iconImage.run {
            // Comparing with true turns a null item or a null hotTag into false, the same as an
            // explicit false.
            visibility = ViewUtils.toVisibility(rank?.hotTag == true)
        }

        // Holders are recycled, so the container is cleared first; without this a rebound card
        // would keep the previous rank's lines and add the new ones after them.
        packageLeftContainer.removeAllViews()
        // orEmpty makes a null item or null list add no rows; a list of three strings adds three
        // rows in list order.
        rank?.rankPackage.orEmpty().forEach {
            // Inflating with the container as parent but without attaching gives the row the
            // container's layout params; addView below attaches it.
            val view = LayoutInflater.from(binding.root.context)
                .inflate(R.layout.item_package_info, packageLeftContainer, false)

            val packageLeftText =
                ViewFinder.findChildViewById(view, R.id.infoTextView) as MaterialTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.infoTextView)
                    )
            // The unchecked cast requires each package info row's root to be a LinearLayout.
            val layout = view as LinearLayout
            packageLeftText.text = it
            packageLeftContainer.addView(layout)
        }
    }
}

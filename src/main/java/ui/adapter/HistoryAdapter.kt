/*
 * Shows paged history records of one kind, chosen by historyType, with an optional load-more row
 * at the end. getItemViewType gives the last position the type columnCount while the inherited
 * selectionEnabled flag is set, and setLoadMore toggles that flag and redraws the list.
 * onCreateViewHolder inflates a four-label history row for type 0 and a LoadMoreHolder for any
 * other type. onBindViewHolder fills only type-0 rows and picks the HistoryData fields for each
 * text by historyType.
 */
package ui.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultSummaryBinding
import app.holder.LoadMoreHolder
import app.ui3.BaseListAdapter
import app.util.FormatUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.server.response.HistoryData
import com.google.android.material.textview.MaterialTextView
import java.util.Locale
import ui.adapter.holder.HistoryViewHolder

/**
 * historyType is compared with fixed strings on every bind; null or any unlisted value takes the
 * else branches, which show idLabel, the uppercased status and amount.
 */
open class HistoryAdapter(val historyType: String?) : BaseListAdapter<HistoryData>() {
    var filterType = false

    override fun getItemViewType(position: Int): Int {
        // Example: with 10 items and selectionEnabled true, position 9 gets type columnCount and
        // is drawn as the load-more row, so that element's data is not shown; positions 0 to 8 get
        // type 0.
        return if (position == (items.size - 1) && selectionEnabled) {
            columnCount
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
            // Id of the first required view that is missing from the layout
            var missingId = R.id.bottomLeftLabelTextView
            val bottomLeftView = ViewFinder.findChildViewById(view, R.id.bottomLeftLabelTextView) as MaterialTextView?
            if (bottomLeftView != null) {
                missingId = R.id.bottomRightLabelTextView
                val bottomRightView = ViewFinder.findChildViewById(view, R.id.bottomRightLabelTextView) as MaterialTextView?
                if (bottomRightView != null) {
                    missingId = R.id.topLeftLabelTextView
                    val topLeftView = ViewFinder.findChildViewById(view, R.id.topLeftLabelTextView) as MaterialTextView?
                    if (topLeftView != null) {
                        missingId = R.id.topRightLabelTextView
                        val topRightView = ViewFinder.findChildViewById(view, R.id.topRightLabelTextView) as MaterialTextView?
                        if (topRightView != null) {
                            val rootLayout = view as LinearLayout
                            return HistoryViewHolder(
                                ResultSummaryBinding(rootLayout, bottomLeftView, bottomRightView, topLeftView, topRightView)
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any type other than 0 lands here, and this row is bound only by the base class.
        return LoadMoreHolder.Factory.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The type is recomputed from the position, so the cast below is reached only for type-0
        // rows, which are always created as HistoryViewHolder.
        if (getItemViewType(position) == 0) {
            (holder as HistoryViewHolder).run {
                val item = items[position]
                // For "order", productType is appended in parentheses: idLabel "A1" with
                // productType "B" shows "A1 (B)", a missing idLabel gives "- (B)", and no
                // productType falls back to idLabel or "-".
                binding.run {

                    // Detail text
                    detailTextView.text = when (historyType) {

                        "hit" -> item?.orderId ?: "-"
                        "user-transfer" -> item?.targetNumber ?: "-"
                        "rebate" -> item?.product ?: "-"
                        "wallet" -> item?.transactionType ?: "-"
                        "order" -> item?.productType?.let { (item.idLabel ?: "-") + " ($it)" } ?: item?.idLabel ?: "-"

                        else -> item?.idLabel ?: "-"
                    }

                    // Footer text (the wallet type shows its creation date instead)
                    when (historyType) {
                        "hit" -> footerTextView.text = item?.hitNumber

                        "user-transfer" -> footerTextView.text = item?.type

                        "rebate" -> footerTextView.text =
                            item?.turnoverAmount?.let { FormatUtils.formatDecimal(null, 15, it) }?.toString() ?: "-"

                        "wallet" -> labelTextView.text = item?.createdAt ?: "-"

                        "order" -> footerTextView.text = when {
                            // For orders, only a win gets footer text: status "Win" shows "WIN",
                            // and any other status, or none, leaves the footer empty.
                            item?.status?.lowercase() == "win" -> item?.status?.uppercase(Locale.ENGLISH) ?: ""
                            else -> ""
                        }

                        else -> footerTextView.text = item?.status?.uppercase(Locale.ENGLISH)
                    }

                    // Footer color based on status
                    val footerColor = when (item?.status?.lowercase(Locale.ENGLISH)) {
                        "active", "approved", "win" -> ContextCompat.getColor(holder.contextProvider().context, R.color.color_success_field_text_color)
                        "loss", "rejected", "removed" -> ContextCompat.getColor(holder.contextProvider().context, R.color.color_error_field_text_color)
                        else -> ContextCompat.getColor(holder.contextProvider().context, R.color.color_text_primary)
                    }
                    // The color follows the lowercased status for every history type, so a "loss"
                    // order gets the error color even though its footer is empty; a null or
                    // unlisted status gets the primary color.
                    footerTextView.setTextColor(footerColor)

                    labelTextView.text = when (historyType) {
                        "wallet" -> {
                            item?.createdAt ?: "-"
                        }

                        else -> {
                            // timestamp wins when present; createdAtTimestamp is only the
                            // fallback, and both use the same pattern.
                            item?.timestamp?.let {
                                FormatUtils.formatDate(it, "yyyy-MM-dd HH:mm:ss")
                            } ?: run {
                                val createdAtTimestamp = item?.createdAtTimestamp
                                if (createdAtTimestamp != null) {
                                    FormatUtils.formatDate(createdAtTimestamp, "yyyy-MM-dd HH:mm:ss")
                                } else {
                                    "-"
                                }
                            }
                        }
                    }

                    // Picks the amount field by type: hitAmountDouble for hits, apiBetAmount for
                    // orders and amount for the rest; a null field stays null until the sign step.
                    valueTextView.text = when (historyType) {

                        "hit" -> item?.hitAmountDouble?.let { FormatUtils.formatDecimal(null, 15, it) }

                        "order" -> item?.apiBetAmount?.let { FormatUtils.formatDecimal(null, 15, it) }

                        else -> item?.amount?.let { FormatUtils.formatDecimal(null, 15, it) }
                    }.let {
                        // A sign is added only outside orders and only when statusType is 0 or
                        // more: 0 gives "-", and any larger value gives "+". Example: formatted
                        // amount T with statusType 2 shows "+T", while a missing statusType shows
                        // plain T.
                        val sign = when {
                            historyType != "order" && (item?.statusType?.toInt() ?: -1) > -1 ->
                                if (item?.statusType?.toInt() == 0) "-" else "+"
                            else -> ""
                        }
                        // A missing amount shows "-" with no sign, whatever statusType holds.
                        if (it == null) "-" else "$sign$it"
                    }

                    // Value color based on statusType
                    val statusType = item?.statusType?.toInt()
                    // Only wallet rows color the value: statusType 0 uses the accent color, 1 the
                    // success color, and everything else the primary text color.
                    val valueColor = when {
                        statusType == 0 && historyType == "wallet" -> ContextCompat.getColor(holder.contextProvider().context, R.color.color_accent)
                        statusType == 1 && historyType == "wallet" -> ContextCompat.getColor(holder.contextProvider().context, R.color.color_success_field_text_color)
                        else -> ContextCompat.getColor(holder.contextProvider().context, R.color.color_text_primary)
                    }
                    valueTextView.setTextColor(valueColor)
                }
            }
        }
    }

    /** While more pages remain, the last row is the load-more row. */
    fun setLoadMore(loadMore: Boolean) {
        selectionEnabled = loadMore
        // The whole list is redrawn because the last row's view type changes with the flag, and a
        // changed type needs a different holder.
        notifyDataSetChanged()
    }
}

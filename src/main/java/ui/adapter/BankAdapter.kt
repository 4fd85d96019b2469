/*
 * Shows a list of Bank entries as expandable cards for bank transfers. onCreateViewHolder inflates
 * the row, looks up every required child view and wraps them in a binding held by a
 * BankViewHolder, or throws if one is absent. onBindViewHolder fills the texts and QR image and
 * opens the details only on the row whose adapter position equals the inherited selectedId. It
 * flips that row's isExpand flag each time the row is bound. The CallbackAdapter passed to the
 * constructor goes to the expand and copy click listeners attached on every bind.
 */
package ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBankTransferBinding
import app.tasks.CallbackAdapter
import app.ui3.BaseListAdapter
import androidx.viewbinding.ViewBindings as ViewFinder
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomTextView
import com.evneren.master4d.server.response.Bank
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import ui.adapter.holder.BankCopyClickListener
import ui.adapter.holder.BankExpandClickListener
import ui.adapter.holder.BankQrClickListener
import ui.adapter.holder.BankViewHolder

/**
 * listener is never called here; it is only handed to the click listeners built in
 * onBindViewHolder, so clicks from every row reach the same CallbackAdapter.
 */
class BankAdapter(
    val listener: CallbackAdapter
) : BaseListAdapter<Bank>() {

    /* ---------------- View Holder ---------------- */

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // attachToRoot must stay false, because RecyclerView adds the row to the parent itself
        // when it lays it out.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bank_transfer, parent, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.bankAccountCustomTextView
        // Each lookup sets missingId just before it runs, and the chain stops at the first null.
        // For example, if copyImageView is absent, missingId still holds R.id.copyImageView when
        // control falls through to the throw.
        val bankAccountView = ViewFinder.findChildViewById(view, R.id.bankAccountCustomTextView) as CustomTextView?
        if (bankAccountView != null) {
            missingId = R.id.bankContentDetailsLinearLayout
            val detailsLayout = ViewFinder.findChildViewById(view, R.id.bankContentDetailsLinearLayout) as LinearLayout?
            if (detailsLayout != null) {
                missingId = R.id.bankCustomTextView
                val bankView = ViewFinder.findChildViewById(view, R.id.bankCustomTextView) as CustomTextView?
                if (bankView != null) {
                    missingId = R.id.bankHolderCustomTextView
                    val bankHolderView = ViewFinder.findChildViewById(view, R.id.bankHolderCustomTextView) as CustomTextView?
                    if (bankHolderView != null) {
                        missingId = R.id.copyImageView
                        val copyImageView = ViewFinder.findChildViewById(view, R.id.copyImageView) as ImageView?
                        if (copyImageView != null) {
                            missingId = R.id.customEditTextView
                            val customEditTextView = ViewFinder.findChildViewById(view, R.id.customEditTextView) as TextView?
                            if (customEditTextView != null) {
                                missingId = R.id.customMaterialCardView
                                // The card is only checked for presence; its view is not passed to
                                // the binding built below, and the same holds for qrCardView.
                                if ((ViewFinder.findChildViewById(view, R.id.customMaterialCardView) as MaterialCardView?) != null) {
                                    missingId = R.id.endIcon
                                    val endIcon = ViewFinder.findChildViewById(view, R.id.endIcon) as ImageView?
                                    if (endIcon != null) {
                                        missingId = R.id.qrCardView
                                        if ((ViewFinder.findChildViewById(view, R.id.qrCardView) as LinearLayout?) != null) {
                                            missingId = R.id.qrCodeLabelTextView
                                            val qrCodeLabelView = ViewFinder.findChildViewById(view, R.id.qrCodeLabelTextView) as CustomTextView?
                                            if (qrCodeLabelView != null) {
                                                missingId = R.id.qrConstraintLayout
                                                val qrLayout = ViewFinder.findChildViewById(view, R.id.qrConstraintLayout) as ConstraintLayout?
                                                if (qrLayout != null) {
                                                    missingId = R.id.qrImageView
                                                    val qrImageView = ViewFinder.findChildViewById(view, R.id.qrImageView) as SimpleDraweeView?
                                                    if (qrImageView != null) {
                                                        missingId = R.id.qrVisibilityImageView
                                                        val qrVisibilityImageView = ViewFinder.findChildViewById(view, R.id.qrVisibilityImageView) as ImageView?
                                                        if (qrVisibilityImageView != null) {
                                                            missingId = R.id.topLinearLayout
                                                            val topLayout = ViewFinder.findChildViewById(view, R.id.topLinearLayout) as LinearLayout?
                                                            if (topLayout != null) {
                                                                // The root must be a LinearLayout; any other root
                                                                // fails here with a ClassCastException instead of
                                                                // the missing-view error.
                                                                val rootLayout = view as LinearLayout
                                                                // This is the only return, so every holder this
                                                                // adapter creates is a BankViewHolder, and the cast
                                                                // in onBindViewHolder relies on that.
                                                                return BankViewHolder(
                                                                    ItemBankTransferBinding(
                                                                        rootLayout, bankAccountView, detailsLayout, bankView,
                                                                        bankHolderView, copyImageView, customEditTextView, endIcon,
                                                                        qrCodeLabelView, qrLayout, qrImageView, qrVisibilityImageView,
                                                                        topLayout
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full package:type/entry name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /* ---------------- Bind ---------------- */

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)

        // Smart-casts holder for the rest of the method, and it cannot fail because
        // onCreateViewHolder only returns BankViewHolder.
        holder as BankViewHolder
        // The element may be null, so every read below goes through ?.; a null item sets the texts
        // and QR image from null and skips every isExpand write.
        val item = items[position]
        val vmListener = listener

        with(holder.binding) {

            // Hidden on every bind, so a recycled row never shows it.
            valueText.setTextViewValueVisibility(View.GONE)

            labelText.text = item?.name

            amountText.setTextViewValue(item?.name)

            statusText.setTextViewValue(item?.bankHolderName)

            nameText.setTextViewValue(item?.bankAccNo)

            // QR Layout
            avatarImage.setImageURI(item?.qrCode)

            // Expand / Collapse logic
            when {
                // With no row selected, every row is drawn collapsed with the down arrow and its
                // isExpand is reset, so a later selection starts from closed.
                selectedId == null -> {
                    detailsLayout.visibility = View.GONE

                    holder.contextProvider().context.let {
                        arrowImage.setImageDrawable(
                            ContextCompat.getDrawable(it, R.drawable.ic_arrow_down_24dp)
                        )
                    }

                    item?.isExpand = false
                }

                // When another row is selected, this one collapses the same way; the comparison
                // uses bindingAdapterPosition, not the position argument.
                selectedId != holder.bindingAdapterPosition -> {
                    detailsLayout.visibility = View.GONE

                    holder.contextProvider().context.let {
                        arrowImage.setImageDrawable(
                            ContextCompat.getDrawable(it, R.drawable.ic_arrow_down_24dp)
                        )
                    }

                    item?.isExpand = false
                }

                else -> {
                    // For the selected row, the stored isExpand is flipped. Example: selectedId is
                    // 2 and row 2 has isExpand false, so its details open with the up arrow and
                    // isExpand becomes true; the next bind of row 2 with selectedId still 2 closes
                    // it again. A null item never reads as expanded, so a selected null item
                    // always opens.
                    when (item?.isExpand == true) {
                        true -> {
                            detailsLayout.visibility = View.GONE

                            holder.contextProvider().context.let {
                                arrowImage.setImageDrawable(
                                    ContextCompat.getDrawable(it, R.drawable.ic_arrow_down_24dp)
                                )
                            }

                            item?.isExpand = false
                        }

                        else -> {
                            detailsLayout.visibility = View.VISIBLE

                            holder.contextProvider().context.let {
                                arrowImage.setImageDrawable(
                                    ContextCompat.getDrawable(it, R.drawable.ic_arrow_up_24dp)
                                )
                            }

                            item?.isExpand = true
                        }
                    }
                }
            }

            // Once the last item is bound, ask for the deposit layout to be updated
            if (holder.bindingAdapterPosition == (items.size) - 1) {
                // This check runs on every bind, so rebinding or scrolling back to the last row
                // emits the event again, each time with a null payload.
                holder.eventBus.value.emitEvent("UPDATE_DEPOSIT_LAYOUT", null)
            }

            // Click Listeners
            footerLayout.setOnClickListener(
                BankExpandClickListener(
                    vmListener,
                    holder
                )
            )

            // Listeners are rebuilt on every bind, and setOnClickListener replaces the previous
            // one, so a recycled row never keeps the item captured for an earlier position.
            iconImage.setOnClickListener(
                BankCopyClickListener(
                    item,
                    vmListener
                )
            )

            // Receives the whole binding, the receiver of with, rather than the item or the
            // CallbackAdapter.
            menuImage.setOnClickListener(
                BankQrClickListener(
                    this
                )
            )
        }
    }
}

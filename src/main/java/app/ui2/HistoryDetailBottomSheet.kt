/*
 * Shows the details of one history entry in a bottom sheet and lays out the same detail grid
 * differently for each entry type. onCreate reads the model from the fragment arguments and pushes
 * it into modelHolder. onViewCreated then reads that held value, fills the shared fields and picks
 * a branch by historyType. Each branch shows, hides and fills rows, and calls setAmount, setStatus
 * and showRemark as it needs them. All three helpers read the binding built by createBinding, so
 * they work only once the view exists, and an unknown historyType closes the sheet.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.DetailGridBinding
import app.ui3.BaseBottomSheetDialogFragment
import app.util.LiveDataFactory
import app.util.formatDate
import app.util.formatDecimal
import com.evneren.master4d.R
import com.evneren.master4d.module.wallet.model.HistoryDetailBottomModel
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import app.util.ViewUtils
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Locale

/**
 * Every method here casts the base class's binding to DetailGridBinding, so createBinding must
 * keep returning that type.
 */
class HistoryDetailBottomSheet : BaseBottomSheetDialogFragment() {

    // Holds the model passed in through the fragment arguments.
    val modelHolder: BehaviorSubject<HistoryDetailBottomModel> = LiveDataFactory.create()

    /**
     * Binds by hand: it looks up each required child by id in a fixed order, and the first one
     * that is absent stops the lookups and leads to an exception naming that id.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.bottom_fragment_history_detail, container, false)
        // Id of the view looked up last; reported when that view is missing.
        var id = R.id.amountTextView
        // Inside run, return@run only leaves the block, while the plain return at its end leaves
        // createBinding with the finished binding, so the throw below is reached only when some
        // lookup came back null.
        run {
            // Each step sets id before its lookup, so on a failure id still names the view that
            // failed; for example, a missing dateTextView leaves id at R.id.dateTextView.
            val amountTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.dateTextView
            val dateTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.historyInfoParentLayout
            val historyInfoParentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.hitNumberLabelTextView
            val hitNumberLabelTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.hitNumberTextView
            val hitNumberTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.hitPoolImageView
            val hitPoolImageView = ViewBindings.findChildViewById<SimpleDraweeView>(view, id) ?: return@run
            id = R.id.hitPoolLinearLayout
            val hitPoolLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.methodLinearLayout
            val methodLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.methodTextView
            val methodTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.orderIdLinearLayout
            val orderIdLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.orderIdTextView
            val orderIdTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.promotionLabelTextView
            val promotionLabelTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.promotionLinearLayout
            val promotionLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.promotionTextView
            val promotionTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.remarkLinearLayout
            val remarkLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.remarkTextView
            val remarkTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.statusLinearLayout
            val statusLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.statusTextView
            val statusTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.totalEligibleTurnoverLinearLayout
            val totalEligibleTurnoverLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.totalEligibleTurnoverTextView
            val totalEligibleTurnoverTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.transactionTypeLinearLayout
            val transactionTypeLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.transactionTypeTextView
            val transactionTypeTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.typeLinearLayout
            val typeLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.typeTextView
            val typeTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.userNumberLinearLayout
            val userNumberLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.userNumberTextView
            val userNumberTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            // The root is cast to LinearLayout, so the layout's top element must be one, and the
            // found views are passed in the order this constructor takes them.
            return DetailGridBinding(
                view as LinearLayout, amountTextView,
                dateTextView, historyInfoParentLayout, hitNumberLabelTextView, hitNumberTextView, hitPoolImageView,
                hitPoolLinearLayout, methodLinearLayout, methodTextView, orderIdLinearLayout, orderIdTextView,
                promotionLabelTextView, promotionLinearLayout, promotionTextView, remarkLinearLayout, remarkTextView,
                statusLinearLayout, statusTextView, totalEligibleTurnoverLinearLayout, totalEligibleTurnoverTextView,
                transactionTypeLinearLayout, transactionTypeTextView, typeLinearLayout, typeTextView,
                userNumberLinearLayout, userNumberTextView
            )
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than a number.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Shows the remark panel only for rejected entries that carry a remark. */
    fun showRemark(status: String?, remark: String?) {
        // binding is nullable in the base class, so calling this before the view is created, or
        // after it is torn down, fails here.
        val binding = this.binding!! as DetailGridBinding
        binding.ninthText.text = remark
        // For example, status "rejected" with remark "Bad slip" shows sixthLayout, while
        // "rejected" with a null or empty remark, or "approved" with any remark, hides it. The
        // test is case-sensitive, so "Rejected" hides it too, and ninthText gets the remark even
        // when the row ends up hidden.
        ViewUtils.setVisible(binding.sixthLayout, status == "rejected" && !remark.isNullOrEmpty(), false)
    }

    /** Formats the signed amount: statusType 0 gives a minus sign, 1 a plus sign, anything else none. */
    fun setAmount(statusType: Int?, requestAmount: Double?) {
        val binding = this.binding!! as DetailGridBinding
        // A null statusType gives no sign. Callers pass `statusType?.toInt()`, so a missing
        // statusType shows the amount unsigned. For example, 0 with 12.5 gives "-" followed by
        // formatDecimal's text for 12.5.
        val prefix = when (statusType) {
            0 -> "-"
            1 -> "+"
            else -> ""
        }
        // requestAmount is a Double?, so the private Double? extension at the end of the class
        // formats it and passes 0.0 on to FormatUtils when the value is null.
        val formattedAmount = prefix + requestAmount.formatDecimal()
        binding.firstText.text = formattedAmount
    }

    /** Renders the status label with a colour that maps the lifecycle state. */
    fun setStatus(status: String?) {
        // Every call makes seventhLayout visible, so a branch that wants it hidden must hide it
        // itself and leave out this call.
        val binding = this.binding!! as DetailGridBinding
        binding.seventhLayout.visibility = android.view.View.VISIBLE
        binding.tenthText.apply {
            // A null status leaves the text null, which the text view shows as empty; otherwise
            // the status is upper-cased with English rules, for example "win" becomes "WIN".
            text = status?.uppercase(Locale.ENGLISH)
            visibility = android.view.View.VISIBLE
            setTextColor(
                ContextCompat.getColor(
                    resourceResolver.context,
                    when {
                        // The colour is picked from the raw, case-sensitive status, so "approved"
                        // is green while "Approved" gets the primary text colour; Kotlin's
                        // String?.equals gives false for a null status, so null also gets the
                        // primary colour.
                        status.equals("win") || status.equals("active") || status.equals("approved")
                        -> R.color.color_green_03

                        status.equals("loss") || status.equals("removed") || status.equals("rejected")
                        -> R.color.color_error_field_text_color

                        else
                        -> R.color.color_text_primary
                    }
                )
            )
        }
    }

    /**
     * This runs before onViewCreated, so the model is already held in modelHolder when the view is
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it sits here and
        // not later.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        arguments?.let {
            // From API 33 the typed getParcelable checks the class itself; older releases use the
            // deprecated untyped call, and the safe cast turns an object of another type into
            // null.
            val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("OBJECT", HistoryDetailBottomModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("OBJECT") as? HistoryDetailBottomModel
            }

            // With no arguments, or no usable model under "OBJECT", nothing is emitted,
            // modelHolder.value stays null, and onViewCreated leaves the views as inflated.
            model?.apply { modelHolder.onNext(this) }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!! as DetailGridBinding
        binding.apply {
            // These locals copy the binding's view references once so the branches can use short
            // names; the remaining views are still reached through binding.
            val seventhLayout = seventhLayout
            val sixthText = sixthText
            val secondText = secondText
            val sixthLayout = sixthLayout
            val thirdText = thirdText
            val seventhText = seventhText
            val fourthText = fourthText
            val eighthLayout = eighthLayout
            val tenthLayout = tenthLayout
            val secondLayout = secondLayout
            val thirdLayout = thirdLayout
            val eighthText = eighthText
            val eleventhLayout = eleventhLayout
            val fourthLayout = fourthLayout

            // The current value is read once rather than subscribed to, so a model pushed later is
            // not drawn; a model without historyData leaves the grid untouched.
            modelHolder.value?.also { model ->
                val historyData = model.historyData ?: return@also

                // The timestamp is formatted as yyyy-MM-dd HH:mm:ss; when it is null, formatDate
                // is called on the text view itself with the same pattern.
                secondText.text =
                    historyData.timestamp?.formatDate("yyyy-MM-dd HH:mm:ss") ?: secondText.formatDate(
                        "yyyy-MM-dd HH:mm:ss"
                    )
                // Clears any child views firstLayout holds before a branch fills in the rest.
                binding.firstLayout.removeAllViews()

                // Every known type sets the amount through setAmount. Only deposit, withdraw and
                // rebate call setStatus, and only deposit and withdraw call showRemark.
                when (model.historyType) {
                    "deposit" -> {
                        // sixthText gets idLabel, and a null promotionName shows as "-" in
                        // eighthText.
                        sixthText.text = historyData.idLabel
                        fourthLayout.visibility = android.view.View.VISIBLE
                        eleventhLayout.visibility = android.view.View.GONE
                        // A null amount is shown as 0.0, and a null statusType gives no sign in
                        // setAmount.
                        setAmount(historyData.statusType?.toInt(), historyData.amount ?: 0.0)
                        setStatus(historyData.status)
                        eighthText.text = historyData.promotionName ?: "-"
                        seventhText.visibility = android.view.View.VISIBLE
                        eighthText.visibility = android.view.View.VISIBLE
                        thirdLayout.visibility = android.view.View.GONE
                        // This branch sets sixthLayout nowhere else, so its visibility comes only
                        // from showRemark; status "rejected" with adminRemark "x" shows it.
                        showRemark(historyData.status, historyData.adminRemark)
                        secondLayout.visibility = android.view.View.GONE
                        tenthLayout.visibility = android.view.View.GONE
                        eighthLayout.visibility = android.view.View.GONE
                    }

                    "withdraw" -> {
                        // Withdraw uses the same id, amount and status handling as deposit, but it
                        // hides the promotion texts and shows thirdLayout for the bank details.
                        sixthText.text = historyData.idLabel
                        fourthLayout.visibility = android.view.View.VISIBLE
                        eleventhLayout.visibility = android.view.View.GONE
                        setAmount(historyData.statusType?.toInt(), historyData.amount ?: 0.0)
                        setStatus(historyData.status)
                        seventhText.visibility = android.view.View.GONE
                        eighthText.visibility = android.view.View.GONE
                        thirdLayout.visibility = android.view.View.VISIBLE
                        // fifthText gets the bank name, the holder name and the account number,
                        // one per line in that order.
                        binding.fifthText.text =
                            "${historyData.bankName}\n${historyData.bankHolderName}\n${historyData.bankAccNo}"
                        showRemark(historyData.status, historyData.adminRemark)
                        thirdText.visibility = android.view.View.GONE
                        fourthText.visibility = android.view.View.GONE
                        secondLayout.visibility = android.view.View.GONE
                        tenthLayout.visibility = android.view.View.GONE
                        eighthLayout.visibility = android.view.View.GONE
                    }

                    "hit" -> {
                        // Here sixthText gets orderId rather than idLabel, and the amount below
                        // comes from hitAmountDouble.
                        sixthText.text = historyData.orderId
                        fourthLayout.visibility = android.view.View.VISIBLE
                        eleventhLayout.visibility = android.view.View.GONE
                        setAmount(historyData.statusType?.toInt(), historyData.hitAmountDouble ?: 0.0)
                        // setStatus is not called in this branch, so seventhLayout is hidden
                        // directly and stays hidden.
                        seventhLayout.visibility = android.view.View.GONE
                        seventhText.visibility = android.view.View.GONE
                        eighthText.visibility = android.view.View.GONE
                        thirdLayout.visibility = android.view.View.GONE
                        sixthLayout.visibility = android.view.View.GONE
                        // A null hitNumber shows as "-".
                        fourthText.text = historyData.hitNumber ?: "-"
                        thirdText.visibility = android.view.View.VISIBLE
                        fourthText.visibility = android.view.View.VISIBLE
                        // The SimpleDraweeView loads the picture itself from the hitPoolImg URI
                        // string.
                        binding.imageView.setImageURI(historyData.hitPoolImg)
                        secondLayout.visibility = android.view.View.VISIBLE
                        tenthLayout.visibility = android.view.View.GONE
                        eighthLayout.visibility = android.view.View.GONE
                    }

                    "user-transfer" -> {
                        // user-transfer shows eleventhLayout and hides fourthLayout, the reverse
                        // of deposit, withdraw and hit.
                        binding.fourteenthText.text = historyData.targetNumber
                        eleventhLayout.visibility = android.view.View.VISIBLE
                        fourthLayout.visibility = android.view.View.GONE
                        // This branch reads amountDouble rather than amount, with 0.0 when it is
                        // missing.
                        setAmount(historyData.statusType?.toInt(), historyData.amountDouble ?: 0.0)
                        thirdLayout.visibility = android.view.View.GONE
                        sixthLayout.visibility = android.view.View.GONE
                        seventhLayout.visibility = android.view.View.GONE
                        seventhText.visibility = android.view.View.GONE
                        eighthText.visibility = android.view.View.GONE
                        thirdText.visibility = android.view.View.GONE
                        fourthText.visibility = android.view.View.GONE
                        secondLayout.visibility = android.view.View.GONE
                        // The transfer's type text goes in thirteenthText, next to the target
                        // number in fourteenthText.
                        binding.thirteenthText.text = historyData.type
                        tenthLayout.visibility = android.view.View.VISIBLE
                        eighthLayout.visibility = android.view.View.GONE
                    }

                    "rebate" -> {
                        // turnoverAmount is formatted only when present; a null value leaves
                        // eleventhText's text null, which shows as empty.
                        binding.eleventhText.text = historyData.turnoverAmount?.formatDecimal()
                        eighthLayout.visibility = android.view.View.VISIBLE
                        eleventhLayout.visibility = android.view.View.GONE
                        fourthLayout.visibility = android.view.View.GONE
                        setAmount(historyData.statusType?.toInt(), historyData.amount ?: 0.0)
                        thirdLayout.visibility = android.view.View.GONE
                        sixthLayout.visibility = android.view.View.GONE
                        seventhText.visibility = android.view.View.GONE
                        eighthText.visibility = android.view.View.GONE
                        thirdText.visibility = android.view.View.GONE
                        fourthText.visibility = android.view.View.GONE
                        secondLayout.visibility = android.view.View.GONE
                        tenthLayout.visibility = android.view.View.GONE
                        // setStatus comes last here and shows seventhLayout again, which no
                        // earlier line in this branch hides.
                        setStatus(historyData.status)
                    }

                    "wallet" -> {
                        fourthLayout.visibility = android.view.View.GONE
                        eleventhLayout.visibility = android.view.View.GONE
                        eighthLayout.visibility = android.view.View.GONE
                        // The raw createdAt text replaces the formatted timestamp written before
                        // the when.
                        secondText.text = historyData.createdAt
                        seventhLayout.visibility = android.view.View.GONE
                        secondLayout.visibility = android.view.View.GONE
                        tenthLayout.visibility = android.view.View.GONE
                        setAmount(historyData.statusType?.toInt(), historyData.amount ?: 0.0)
                        // fifthLayout and ninthLayout are set only in this branch, so other types
                        // leave them as inflated.
                        binding.fifthLayout.visibility = android.view.View.GONE
                        binding.ninthLayout.visibility = android.view.View.VISIBLE
                        // twelfthText gets transactionType as given, with no formatting.
                        binding.twelfthText.text = historyData.transactionType
                        thirdLayout.visibility = android.view.View.GONE
                        sixthLayout.visibility = android.view.View.GONE
                        thirdText.visibility = android.view.View.GONE
                        fourthText.visibility = android.view.View.GONE
                    }

                    else -> dismissAllowingStateLoss()
                }

            }
        }
    }

    /** The history rows hand their amount as a Num (or 0.0 when it is missing). */
    fun setAmount(statusType: Int?, requestAmount: Any) =
        setAmount(statusType, (requestAmount as? com.evneren.master4d.common.model.Num)?.toDouble() ?: requestAmount as? Double)

    /** A missing amount is shown as 0. */
    private fun Double?.formatDecimal(): String = app.util.FormatUtils.formatDecimal(null, 5, this ?: 0.0)
}

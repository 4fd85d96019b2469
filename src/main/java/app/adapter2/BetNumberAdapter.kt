/*
 * Binds bet rows (RoundData) into swipeable list items and keeps per-number swipe state in
 * swipeHelper, so that state outlives view recycling and survives a Bundle round trip through
 * saveState and restoreState. onCreateViewHolder looks up each required child view and wraps them
 * in an ItemSwipeBinding inside a MainItemHolder. onBindViewHolder then ties the row's swipe
 * layout to the row's number, applies the stored state, and fills in the texts, colors and click
 * handlers. Binding reads the same map that restoreState replaces, so restoring before rows are
 * bound lets them show the saved state. removeAt drops one row and notifies the list.
 */
package app.adapter2

import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSwipeBinding
import app.ui3.BaseListAdapter
import app.ui4.EnableAndNotifyListener
import app.ui4.EnableAndSelectListener
import app.ui4.MainItemHolder
import app.ui4.SelectClickListener
import app.util.BetActionListener
import app.util.eventClick
import app.util.formatNumberString
import app.util.orDefault
import androidx.viewbinding.ViewBindings as ViewFinder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.a_2
import com.chauthai.swipereveallayout.b_2
import com.evneren.master4d.R
import com.evneren.master4d.server.response.RoundData
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Each row's actions go to listener, which is handed to the click listeners built on every bind.
 */
class BetNumberAdapter(val listener: BetActionListener) : BaseListAdapter<RoundData?>() {

    /**
     * Created once per adapter, so its maps outlive any single row view; onBindViewHolder,
     * saveState and restoreState all share it.
     */
    val swipeHelper = b_2()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        // onCreateViewHolder only creates MainItemHolder instances, so this cast holds for every
        // row this adapter makes.
        holder as MainItemHolder

        val data = items[position]

        // Registers the swipe layout with the helper, keyed by the bet number
        val swipeLayout = holder.binding.swipeLayout
        // The number is the key for every swipeHelper lookup below; a null data row uses null as
        // its key.
        val number = data?.number
        if (swipeLayout.B < 2) {
            swipeLayout.requestLayout()
        }
        // Removing this layout from the values before storing it under number keeps a recycled
        // layout from staying under the number it showed before, so each layout sits under at most
        // one key.
        swipeHelper.b.values.remove(swipeLayout)
        swipeHelper.b[number] = swipeLayout
        swipeLayout.p = true
        swipeLayout.y.a()
        // A new a_2 listener is set on each bind with the current number, which replaces the one
        // left from the layout's previous row.
        swipeLayout.setDragStateChangeListener(a_2(swipeHelper, number, swipeLayout))

        // Applies the stored swipe state for this number without animation
        if (!swipeHelper.a.containsKey(number)) {
            swipeHelper.a[number] = 0
            swipeLayout.e(false)
        } else {
            // containsKey was checked just above, so this lookup finds an entry.
            val state = swipeHelper.a[number]!!
            if (state != 0 && state != 1 && state != 4) {
                swipeLayout.f(false)
            } else {
                swipeLayout.e(false)
            }
        }

        swipeLayout.setLockDrag(swipeHelper.c.contains(number))

        swipeHelper.d = true

        val item = items[position]
        val callback = listener
        val binding = holder.binding
        // Rows alternate between color_bar and color_popupbox by the parity of holder.bindingAdapterPosition.
        binding.rowLayout.setBackgroundColor(
            holder.getResourceResolver()
                .getColorByCondition(
                    R.color.color_bar,
                    holder.bindingAdapterPosition % 2 == 0,
                    R.color.color_popupbox,
                ),
        )

        // This call runs after the lock taken from c above, so the row ends up locked exactly when
        // its adapter position equals selectedId.
        binding.swipeLayout.setLockDrag(holder.bindingAdapterPosition == selectedId)

        // deleteText carries the bet number, while subtitleText and rowText carry the big and
        // small amounts, each passed through formatNumberString.
        binding.deleteText.text = item?.number.orDefault("-")
        binding.subtitleText.text = item?.betType?.big.formatNumberString()
        binding.rowText.text = item?.betType?.small.formatNumberString()

        var counted = "-"
        // titleText gets the sum of the seven amount fields of betType.a; when a is null it stays
        // "-".
        item?.betType?.a?.let { a ->
            var count = 0.0
            val a1 = a.a1
            if (!a1.isNullOrEmpty()) {
                count += a1.toDouble()
            }
            val a2 = a.a2
            if (!a2.isNullOrEmpty()) {
                count += a2.toDouble()
            }
            val a3 = a.a3
            if (!a3.isNullOrEmpty()) {
                count += a3.toDouble()
            }
            val a4 = a.a4
            if (!a4.isNullOrEmpty()) {
                count += a4.toDouble()
            }
            val a5 = a.a5
            if (!a5.isNullOrEmpty()) {
                count += a5.toDouble()
            }
            val a6 = a.a6
            if (!a6.isNullOrEmpty()) {
                count += a6.toDouble()
            }
            val abc = a.abc
            if (!abc.isNullOrEmpty()) {
                count += abc.toDouble()
            }

            // The title color depends only on whether the total is exactly zero.
            binding.titleText.setTextColor(
                holder.getResourceResolver()
                    .getColorByCondition(
                        R.color.color_text_primary,
                        count == 0.0,
                        R.color.color_accent,
                    ),
            )

            // A non-zero total makes the title look and act like a link: the underline is turned
            // on and a tap goes through SelectClickListener with this holder. Double.toString
            // turns 3.5 into "3.5" and 4 into "4.0" before formatNumberString.
            if (count != 0.0) {
                binding.titleText.let { view ->
                    view.paintFlags =
                        view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    view.eventClick(callback = SelectClickListener(listener = callback, holder = holder))
                    counted = count.toString().formatNumberString()
                }
            } else {
                // Holders are recycled, so a zero total has to clear the underline, listener and
                // clickability that a previous non-zero row may have left.
                binding.titleText.paintFlags =
                    binding.titleText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding.titleText.setOnClickListener(null)
                binding.titleText.isClickable = false
            }
        }
        // counted is still "-" when betType.a is null, and it is also "-" when the total is zero.
        binding.titleText.text = counted
        // The flags are checked in the order box, ibox, rv, so a row with more than one flag set
        // shows the first one. With none set, the empty string goes to orDefault("-").
        binding.footerText.text = when {
            item?.box == true -> binding.root.context.getString(R.string.box)
            item?.ibox == true -> binding.root.context.getString(R.string.ibox)
            item?.rv == true -> binding.root.context.getString(R.string.rv)
            else -> ""
        }.orDefault("-")

        // Both containers get listeners built around this bind's binding and holder, so a tap acts
        // on the row currently shown.
        binding.deleteContainer.eventClick(callback = EnableAndSelectListener(binding = binding, listener = callback, holder = holder))
        binding.contentContainer.eventClick(
            callback = EnableAndNotifyListener(
                binding = binding,
                listener = callback,
                holder = holder
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; parent
        // only supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bet_number, parent, false)
        // Tracks the id being looked up so a missing view can be reported
        var missingId = R.id.aTotalAmountTotalTextView
        // Lookups run in a fixed order and missingId is moved forward before each one, so the
        // exception names the first id that is absent. For example, if editLayout is missing, the
        // message carries the resource name of R.id.editLayout.
        val totalAmountView = ViewFinder.findChildViewById(view, R.id.aTotalAmountTotalTextView) as MaterialTextView?
        if (totalAmountView != null) {
            missingId = R.id.bigAmountTextView
            val bigAmountView = ViewFinder.findChildViewById(view, R.id.bigAmountTextView) as MaterialTextView?
            if (bigAmountView != null) {
                missingId = R.id.editLayout
                val editLayout = ViewFinder.findChildViewById(view, R.id.editLayout) as RelativeLayout?
                if (editLayout != null) {
                    missingId = R.id.numberTextView
                    val numberView = ViewFinder.findChildViewById(view, R.id.numberTextView) as MaterialTextView?
                    if (numberView != null) {
                        missingId = R.id.removeLayout
                        val removeLayout = ViewFinder.findChildViewById(view, R.id.removeLayout) as RelativeLayout?
                        if (removeLayout != null) {
                            missingId = R.id.rootCardView
                            // rootCardView must be present but is not passed on to the binding.
                            if ((ViewFinder.findChildViewById(view, R.id.rootCardView) as MaterialCardView?) != null) {
                                missingId = R.id.rootLayout
                                val rootLayout = ViewFinder.findChildViewById(view, R.id.rootLayout) as LinearLayout?
                                if (rootLayout != null) {
                                    missingId = R.id.smallAmountTextView
                                    val smallAmountView =
                                        ViewFinder.findChildViewById(view, R.id.smallAmountTextView) as MaterialTextView?
                                    if (smallAmountView != null) {
                                        missingId = R.id.swipeRevealLayout
                                        val swipeRevealLayout =
                                            ViewFinder.findChildViewById(view, R.id.swipeRevealLayout) as SwipeRevealLayout?
                                        if (swipeRevealLayout != null) {
                                            missingId = R.id.typeTextView
                                            val typeView =
                                                ViewFinder.findChildViewById(view, R.id.typeTextView) as MaterialTextView?
                                            if (typeView != null) {
                                                // The root view must be a LinearLayout, or this cast
                                                // throws ClassCastException.
                                                return MainItemHolder(
                                                    binding = ItemSwipeBinding(
                                                        view as LinearLayout,
                                                        totalAmountView,
                                                        bigAmountView,
                                                        editLayout,
                                                        numberView,
                                                        removeLayout,
                                                        rootLayout,
                                                        smallAmountView,
                                                        swipeRevealLayout,
                                                        typeView,
                                                    ),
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Restores instance state
     * @param savedStates The saved state bundle
     */
    fun restoreState(savedStates: Bundle?) {
        if (savedStates == null) {
            return
        }
        // When the key is absent, swipeHelper.a is left as it is.
        if (savedStates.containsKey("ViewBinderHelper_Bundle_Map_Key")) {
            // Each key of the nested bundle is copied with getInt into a new map that replaces
            // swipeHelper.a wholesale. For example, a bundle holding "1234" -> 2 leaves a map with
            // just that entry, and the next bind of number 1234 takes f(false).
            val typedMap = HashMap<String, Int>()
            val untypedMap =
                savedStates.getBundle("ViewBinderHelper_Bundle_Map_Key")!!

            val untypedMapKeys = untypedMap.keySet()

            if (untypedMapKeys != null) {
                for (untypedMapKey in untypedMapKeys) {
                    typedMap[untypedMapKey] =
                        untypedMap.getInt(untypedMapKey)
                }
            }

            swipeHelper.a = typedMap
        }
    }

    /**
     * Saves instance state
     * @param outStates The out state bundle
     */
    fun saveState(outStates: Bundle?) {
        if (outStates == null) {
            return
        }
        // Writes every entry of swipeHelper.a as an int under the same key that restoreState
        // reads, so the two methods round-trip the state map; a null outStates writes nothing.
        val typedMap = swipeHelper.a
        outStates.putBundle("ViewBinderHelper_Bundle_Map_Key", Bundle().apply {
            for ((key, value) in typedMap) {
                putInt(key, value)
            }
        })
    }

    /** The confirmation screen's rows: the delete area (the first swipe action) removes the row. */
    interface Callback : BetActionListener {
        fun onClickDelete(position: Int)
        /**
         * Implementers only supply onClickDelete; item taps and the second swipe action do
         * nothing.
         */
        override fun onFirstSwipeActionClick(position: Int) = onClickDelete(position)
        override fun onItemClick(position: Int) = Unit
        override fun onSecondSwipeActionClick(position: Int) = Unit
    }

    fun removeAt(position: Int) {
        // Out-of-range positions are ignored rather than throwing.
        if (position !in items.indices) return
        items.removeAt(position)
        // notifyItemRemoved lets RecyclerView animate the removal and shift the later rows up by
        // one.
        notifyItemRemoved(position)
    }
}

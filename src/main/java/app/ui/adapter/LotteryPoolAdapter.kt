/*
 * Binds lottery pools to image rows whose picture and clickability depend on two flags held by the
 * adapter. The flags are read only while a row binds, so after changing them the caller must call
 * refresh to redraw the rows.
 */
package app.ui.adapter

import android.view.ViewGroup
import app.ui.adapter.RowInflater as o0_2
import androidx.recyclerview.widget.RecyclerView
import com.evneren.master4d.R
import com.evneren.master4d.server.response.LotteryPool
import com.facebook.drawee.view.SimpleDraweeView
import app.databinding.AvatarPairBinding as KeypadProviderBinding
import app.holder.ItemBindingHolder
import app.ui3.BaseListAdapter
import app.util.LiveDataFactory

class LotteryPoolAdapter : BaseListAdapter<LotteryPool>() {

    val is3pmMode = LiveDataFactory.create(true)
    /**
     * Checked before isDisabledState, so when both are true the rule that only 3pm pools are
     * selectable wins.
     */
    val isEnabledState = LiveDataFactory.create(false)
    val isDisabledState = LiveDataFactory.create(false)

    /** Redraws every row under the current 3pm state. */
    fun refresh() = notifyDataSetChanged()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val vh = holder as ItemBindingHolder
        val item = items[position]
        val binding = vh.binding

        // With isEnabledState true, a pool with has3pm true shows imgEnable and is enabled, while
        // false or null shows imgDisable and is disabled; with isDisabledState true only false is
        // enabled, so null is disabled in both modes.
        if (isEnabledState.value == true) {
            // Only pools with a 3pm draw are selectable
            binding.imageView.setImageURI(
                if (item?.has3pm == true) item?.imgEnable ?: "" else item?.imgDisable ?: ""
            )
            binding.rootView.isEnabled = item?.has3pm == true
        } else if (isDisabledState.value == true) {
            // Only pools without a 3pm draw are selectable
            binding.imageView.setImageURI(
                if (item?.has3pm == false) item?.imgEnable ?: "" else item?.imgDisable ?: ""
            )
            binding.rootView.isEnabled = item?.has3pm == false
        } else {
            binding.imageView.setImageURI(item?.imgEnable)
            binding.rootView.isEnabled = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = o0_2.c(parent, R.layout.item_keypad_provider, parent, false)
            ?: throw NullPointerException("rootView")
        // The view is cast to SimpleDraweeView and used as both the binding's root and its image,
        // so the row layout's root must be that class; a null result throws NullPointerException
        // first.
        val imageView = view as SimpleDraweeView
        val binding = KeypadProviderBinding(imageView, imageView)
        return ItemBindingHolder(binding)
    }
}

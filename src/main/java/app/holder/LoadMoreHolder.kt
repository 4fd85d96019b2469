/*
 * Holds the load-more row. Factory.create inflates item_load_more under parent without attaching
 * it and wraps the root in a SimpleRelativeBinding.
 */
package app.holder

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.view.LayoutInflater
import app.databinding.SimpleRelativeBinding
import app.ui3.BaseViewHolder
import com.evneren.master4d.R
import androidx.viewbinding.ViewBinding

class LoadMoreHolder(
    binding: ViewBinding
) : BaseViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }

    object Factory {
        @JvmStatic
        fun create(parent: ViewGroup): LoadMoreHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
                ?: throw NullPointerException("rootView")
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            val binding = SimpleRelativeBinding(view as RelativeLayout)
            return LoadMoreHolder(binding)
        }
    }
}

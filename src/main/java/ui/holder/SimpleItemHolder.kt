/*
 * A view holder wrapping a FourTextBinding, with VIEW_TYPE 0 in its companion.
 */
package ui.holder

import app.ui3.BaseViewHolder
import app.databinding.FourTextBinding

class SimpleItemHolder(val binding: FourTextBinding) :
    BaseViewHolder(binding) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}

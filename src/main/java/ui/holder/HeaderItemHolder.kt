/*
 * A view holder wrapping a TwoTextBinding, with VIEW_TYPE 0 in its companion.
 */
package ui.holder

import app.ui3.BaseViewHolder
import app.databinding.TwoTextBinding

class HeaderItemHolder(val binding: TwoTextBinding) :
    BaseViewHolder(binding) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}

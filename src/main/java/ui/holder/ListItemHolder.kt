/*
 * A view holder wrapping a CardThreeTextBinding, with VIEW_TYPE 0 in its companion.
 */
package ui.holder

import app.ui3.BaseViewHolder
import app.databinding.CardThreeTextBinding

class ListItemHolder(val binding: CardThreeTextBinding) :
    BaseViewHolder(binding) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}

/*
 * A view holder wrapping a CardStatsBinding, with VIEW_TYPE 0 in its companion.
 */
package ui.holder

import app.ui3.BaseViewHolder
import app.databinding.CardStatsBinding

class GridItemHolder(val binding: CardStatsBinding) :
    BaseViewHolder(binding) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}

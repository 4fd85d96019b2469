/*
 * Passes a CardPairBinding to BaseViewHolder and declares layout type 0, the same value as
 * CardViewHolder's.
 */
package ui.holder2

import app.ui3.BaseViewHolder
import app.databinding.CardPairBinding

class RowViewHolder(val binding: CardPairBinding) :
    BaseViewHolder(binding = binding) {

    companion object {

        const val LAYOUT_TYPE = 0

    }
}

/*
 * Passes a CardThreeTextAltBinding to BaseViewHolder, keeps it as a public property, and declares
 * layout type 0.
 */
package ui.holder2

import app.ui3.BaseViewHolder
import app.databinding.CardThreeTextAltBinding

class CardViewHolder(val binding: CardThreeTextAltBinding) :
    BaseViewHolder(binding = binding) {

    companion object {

        const val LAYOUT_TYPE = 0

    }
}

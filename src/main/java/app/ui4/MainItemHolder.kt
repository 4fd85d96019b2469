/*
 * View holder that exposes its ItemSwipeBinding, with DEFAULT_TYPE giving 0 as its view type.
 */
package app.ui4

import app.databinding.ItemSwipeBinding
import app.ui3.BaseViewHolder

class MainItemHolder(val binding: ItemSwipeBinding) : BaseViewHolder(binding) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}

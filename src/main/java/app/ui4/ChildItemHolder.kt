/*
 * View holder that exposes its ItemCardBinding, with DEFAULT_TYPE giving 0 as its view type.
 */
package app.ui4

import app.databinding.ItemCardBinding
import app.ui3.BaseViewHolder

class ChildItemHolder(val binding: ItemCardBinding) : BaseViewHolder(binding) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}

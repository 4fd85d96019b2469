/*
 * View holder that exposes its ConstraintItemBinding, with DEFAULT_TYPE giving 0 as its view type.
 */
package app.ui4

import app.databinding.ConstraintItemBinding
import app.ui3.BaseViewHolder

class ResultItemHolder(val binding: ConstraintItemBinding) : BaseViewHolder(binding) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}

/*
 * Holds an AvatarPairBinding for list rows and declares view type 0.
 */
package app.holder

import app.databinding.AvatarPairBinding
import app.ui3.BaseViewHolder

class ItemBindingHolder(val binding: AvatarPairBinding) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}

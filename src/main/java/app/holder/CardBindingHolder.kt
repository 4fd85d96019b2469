/*
 * Holds an AvatarTextBinding for list rows and declares view type 0.
 */
package app.holder

import app.databinding.AvatarTextBinding
import app.ui3.BaseViewHolder

class CardBindingHolder(val binding: AvatarTextBinding) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}

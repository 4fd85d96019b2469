package ui.adapter.holder

import app.databinding.ItemDepositAmountOptionBinding
import app.ui3.BaseViewHolder

/** A preset deposit amount card of DepositAmountAdapter. */
class DepositAmountViewHolder(val binding: ItemDepositAmountOptionBinding) : BaseViewHolder(binding) {

    /** The row's position in the adapter, compared with the adapter's selectedId. */
    fun b(): Int = bindingAdapterPosition
}

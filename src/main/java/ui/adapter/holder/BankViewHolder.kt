package ui.adapter.holder

import app.databinding.ItemBankTransferBinding
import app.ui3.BaseViewHolder

/** A bank account row of BankAdapter. */
class BankViewHolder(val binding: ItemBankTransferBinding) : BaseViewHolder(binding)

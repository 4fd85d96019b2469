package app.ui.holder

import app.databinding.ImageButtonBinding
import app.ui3.BaseViewHolder

/** One partner of the home partnership dialog: its logo and a button with its name. */
class PartnershipViewHolder(val binding: ImageButtonBinding) : BaseViewHolder(binding)

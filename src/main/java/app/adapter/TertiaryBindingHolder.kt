/*
 * Wraps an IconLabelBinding in a BaseViewHolder and exposes it as binding.
 */
package app.adapter

import app.databinding.IconLabelBinding
import app.ui3.BaseViewHolder

class TertiaryBindingHolder(val binding: IconLabelBinding) : BaseViewHolder(binding)

/*
 * Wraps an IconTextRowBinding in a BaseViewHolder and exposes it as binding.
 */
package app.adapter

import app.databinding.IconTextRowBinding
import app.ui3.BaseViewHolder

class SecondaryBindingHolder(val binding: IconTextRowBinding) : BaseViewHolder(binding)

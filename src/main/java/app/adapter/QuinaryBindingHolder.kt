/*
 * Wraps an ItemCardImageBinding in a BaseViewHolder and exposes it as binding.
 */
package app.adapter

import app.databinding.ItemCardImageBinding
import app.ui3.BaseViewHolder

class QuinaryBindingHolder(val binding: ItemCardImageBinding) : BaseViewHolder(binding)

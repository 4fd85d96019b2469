/*
 * Wraps a ViewGroupTextBinding in a BaseViewHolder and exposes it as binding.
 */
package app.adapter

import app.databinding.ViewGroupTextBinding
import app.ui3.BaseViewHolder

class PlainBindingHolder(val binding: ViewGroupTextBinding) : BaseViewHolder(binding)

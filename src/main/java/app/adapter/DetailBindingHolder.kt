/*
 * Wraps a PhotoCardBinding in a BaseViewHolder and exposes it as binding.
 */
package app.adapter

import app.databinding.PhotoCardBinding
import app.ui3.BaseViewHolder

class DetailBindingHolder(val binding: PhotoCardBinding) : BaseViewHolder(binding)

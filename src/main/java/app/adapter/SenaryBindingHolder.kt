/*
 * Wraps an ImageOverlayBinding in a BaseViewHolder and exposes it as binding.
 */
package app.adapter

import app.databinding.ImageOverlayBinding
import app.ui3.BaseViewHolder

class SenaryBindingHolder(val binding: ImageOverlayBinding) : BaseViewHolder(binding)

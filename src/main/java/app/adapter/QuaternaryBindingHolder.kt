/*
 * Wraps a LiveChatItemBinding in a BaseViewHolder and exposes it as binding.
 */
package app.adapter

import app.databinding.LiveChatItemBinding
import app.ui3.BaseViewHolder

class QuaternaryBindingHolder(val binding: LiveChatItemBinding) : BaseViewHolder(binding)

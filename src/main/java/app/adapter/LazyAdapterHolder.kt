/*
 * Wraps an AvatarListBinding view holder and owns a CategoryAdapter passed through
 * LiveDataFactory.create.
 */
package app.adapter

import adapter.CategoryAdapter
import app.databinding.AvatarListBinding
import app.ui3.BaseViewHolder
import app.util.LiveDataFactory

class LazyAdapterHolder(val binding: AvatarListBinding) : BaseViewHolder(binding) {
    val adapter = LiveDataFactory.create(CategoryAdapter())
}

package app.ui.holder

import android.graphics.drawable.AnimationDrawable
import app.databinding.PhotoCardBinding2
import app.helpers.ResourceResolver
import app.ui3.BaseViewHolder

/** One event card of the home screen; a hot event runs a gradient animation behind its image. */
class EventViewHolder(val binding: PhotoCardBinding2) : BaseViewHolder(binding) {
    /** Gives the context the gradient drawable is loaded with. */
    val resolver: ResourceResolver get() = resourceResolver

    /** Stops the hot event's gradient animation, if one is running. */
    fun clearAnimation() {
        (binding.frameLayout.background as? AnimationDrawable)?.stop()
        binding.frameLayout.clearAnimation()
    }
}

package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AvatarTextBinding
import app.holder.CardBindingHolder

/**
 * The row inflater the adapters call as c(parent, layout, root, attach): the layout is inflated
 * with the parent's context into root.
 */
internal object RowInflater {
    fun c(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}

// The spinner row (item_spinner) is bound as AvatarTextBinding: its image and its label.
internal val AvatarTextBinding.imageView get() = imgType
internal val AvatarTextBinding.textView get() = txtName

/** The row's view, whose context the adapter reads drawables with. */
internal fun CardBindingHolder.appContextHelper(): View = itemView

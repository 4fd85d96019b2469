package app.ui4

import android.view.View
import app.util.BetActionListener

internal class SelectClickListener(
    private val listener: BetActionListener,
    private val holder: MainItemHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        // holder.bindingAdapterPosition is read on each click, not captured at construction.
        listener.onItemClick(holder.bindingAdapterPosition)
    }
}

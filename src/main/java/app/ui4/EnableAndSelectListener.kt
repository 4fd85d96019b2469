/*
 * Click handler for a swipe row that closes the row's swipe layout and then reports the first
 * swipe action, using the holder's adapter position as read at click time.
 */
package app.ui4

import android.view.View
import app.databinding.ItemSwipeBinding
import app.util.BetActionListener

internal class EnableAndSelectListener(
    private val binding: ItemSwipeBinding,
    private val listener: BetActionListener,
    private val holder: MainItemHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.swipeLayout.close(true)
        listener.onFirstSwipeActionClick(holder.bindingAdapterPosition)
    }
}

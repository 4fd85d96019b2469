package app.ui3

import android.view.View

/** A row's click: the adapter's positionClicks gets the row's bind-time position. */
class ActionDispatcher(private val adapter: BaseListAdapter<*>, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) = adapter.positionClicks.onNext(position)
}

/** A row's long click: the adapter's positionLongClicks gets the position, and the click is used up. */
class ItemLongClickAction(private val adapter: BaseListAdapter<*>, private val position: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.positionLongClicks.onNext(position)
        return true
    }
}
